package com.evdavel.game;

import Main.Common;

import com.evdavel.essentials.Canvas_Game;
import com.evdavel.essentials.Midlet;
import com.evdavel.stages.Stages;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

/**
 * One instance draws and moves every enemy coded 4, 5 or 6. Paint records the cell it is drawing,
 * so refreshScreen acts on the cell painted most recently.
 */
public class EnemyType1 {
   
   public Sprite Enemy1;
   public Sprite Enemy2;
   public Sprite Enemy3;
   
   /**
    * Two frame indexes, matching MaxColoums.
    */
   public int []EnemyTypeOneSequence={0,1};
   
   
   //Sprite Related
   public static int MaxRows=1;
   public static int MaxColoums=2;
   
   //Used for moving
   public static int MoveDirection=1;
   
   //IJ Array
   public int i;//row
   public int j;//column
   
   //Screen Refresh Needed For Animation
   public int EnemyTypeOneX;//Holds X
   public int EnemyTypeOneY;//Holds Y.
    
    public Midlet midlet;
    //Constructor
   public EnemyType1(Midlet midl) {
   	  midlet=midl;
   	   
     }
    
     
    //Used By Base Class
    
    public void Before_GetImages() {
        
       
    }
    
    public void GetImages() {
        
    	// If one Sprite fails, the sprites after it stay null and only a message is printed.
    	// Painting or moving a cell with that code then throws.
    	try{
            // Frames are half the image width. For example, a 64-pixel strip gives two 32-pixel
            // frames.
            Enemy1 = new Sprite(Game_Images.I_enemy1,Game_Images.I_enemy1.getWidth()/MaxColoums,Game_Images.I_enemy1.getHeight()/MaxRows);
            Enemy1.setFrameSequence(EnemyTypeOneSequence);
            
            Enemy2 = new Sprite(Game_Images.I_enemy2,Game_Images.I_enemy2.getWidth()/MaxColoums,Game_Images.I_enemy2.getHeight()/MaxRows);
            Enemy2.setFrameSequence(EnemyTypeOneSequence);
            
            Enemy3 = new Sprite(Game_Images.I_enemy3,Game_Images.I_enemy3.getWidth()/MaxColoums,Game_Images.I_enemy3.getHeight()/MaxRows);
            Enemy3.setFrameSequence(EnemyTypeOneSequence);
            
    	}catch(Exception e){
    		System.out.println("ENEMY1 GET IMAGES ERROR");
    	}
            
              
        }
    
    public void DumpImages() {
       
             Enemy1=null;
             Enemy2=null;
             Enemy3=null;
          
        
    }//Dump Image Ends
   
    public void After_GetImages() {
     // MoveDirection is static, so all enemies of this type share one heading. 1 moves left (j-1),
     // 2 right (j+1), 3 up (i-1), 4 down (i+1).
     MoveDirection=1;
     
      
    }
    
    public void paint(Graphics gr,int CurrentX,int CurrentY,int passedI,int passedJ) {
       
       //Needed For Screen Refresh Methods
       i=passedI;
       // i and j stay as the painted cell. A move does not update them; only the next paint does.
       j=passedJ;
       
       //Setting the X and Y here
       EnemyTypeOneX=CurrentX;
       EnemyTypeOneY=CurrentY;
        
        //Selecting Enemy Type
        if(Canvas_Game.CurrentStage[i][j]== Canvas_Game.ENEMY1_NO){

           Enemy1.setPosition(EnemyTypeOneX, EnemyTypeOneY);
           Enemy1.paint(gr);
                             
           }
           else if(Canvas_Game.CurrentStage[i][j]== Canvas_Game.ENEMY2_NO){
               
                   Enemy2.setPosition(EnemyTypeOneX, EnemyTypeOneY);
                   Enemy2.paint(gr);
           }
           else if(Canvas_Game.CurrentStage[i][j]== Canvas_Game.ENEMY3_NO){    
               Enemy3.setPosition(EnemyTypeOneX, EnemyTypeOneY);
               Enemy3.paint(gr);
           }
        
    }//Paint Method Ends Here
    
        
    
    //User Interfaces:-

     
     public  void keyPressed(int keyCode) {
         // The handlers have empty bodies, so keys do nothing here.
         switch (keyCode) {
            
            case Canvas.KEY_NUM2:
                twoKeyPressed();
                break;
            case Canvas.KEY_NUM4:
                fourKeyPressed();
                break;
            case Canvas.KEY_NUM6:
                sixKeyPressed();
                break;
            case Canvas.KEY_NUM8:
                eightKeyPressed();
                break;
            case -7://Right soft key
                rightSoftKeyPressed();
                break;
            default:
                break;
        }
    }//KeyPressed Routine Ends Here

   
     public void keyReleased(int keyCode) {
         switch (keyCode) {
           
            case Canvas.KEY_NUM2:
                twoKeyReleased();
                break;
            case Canvas.KEY_NUM4:
                fourKeyReleased();
                break;
            case Canvas.KEY_NUM6:
                sixKeyReleased();
                break;
            case Canvas.KEY_NUM8:
                eightKeyReleased();
                break;
            case -5://Fire
                handleOkReleased();
                break;
            
            case -7://Right soft key
                rightSoftKeyReleased();
                break;
            default:
                break;
        }
    }//KeyReleased Routine Ends Here
     
    
    private void handleOkPressed() {
    }

    

   
      private void fourKeyPressed() {
    }

   
       private void sixKeyPressed() {
    }

   
   private void eightKeyPressed() {
    }
   
    
       
     private void twoKeyPressed() {
          
    }
    
   private void rightSoftKeyPressed() {
    }


  
    
    private void handleOkReleased() {
    }
    
    
    private void eightKeyReleased() {
    }

   
    private void fourKeyReleased() {
    }

   
    private void sixKeyReleased() {
    }

    
    private void twoKeyReleased() {
    }
   
    private void rightSoftKeyReleased() {
    }

    protected void pointerPressed(int x, int y) {
    }

    protected void pointerReleased(int x, int y) {
    }
    
       
    public void refreshScreen() {
             
             //Enemy_Mover
    	  //Will Work according to the given i and j
              EnemyTypeOne_Mover();
                      
       }//End Of Screen Refresher
          
      
       /**
        * Animates the sprite for the cell's code, then moves using that same code, so the
        * destination cell keeps the enemy type.
        */
       void EnemyTypeOne_Mover(){
           
              
              //Animation On Current Enemy Or Any Enemy Needed
              if(Canvas_Game.CurrentStage[i][j]== Canvas_Game.ENEMY1_NO){

           Enemy1.nextFrame();
                             
           }
           else if(Canvas_Game.CurrentStage[i][j]== Canvas_Game.ENEMY2_NO){
               
                   Enemy2.nextFrame();
           }
           else if(Canvas_Game.CurrentStage[i][j]== Canvas_Game.ENEMY3_NO){    
               
               Enemy3.nextFrame();
           }
        
                   
         //Lastly moving the enemy only
        Enemy_TO_MOVE(Canvas_Game.CurrentStage[i][j]);
       }//Enemy type One Mover ENds Here
       
       
       
       //Used To Move The Enemey in a Random Manner,if possible then its fine else repeat the operation
        void Enemy_TO_MOVE(int CurrentEnemy){
            
        
            // This is an else-if chain, so only the current heading is tried on each call. A
            // blocked move only picks a new heading, and the enemy waits until the next call. If
            // MoveDirection holds anything outside 1..4, no branch matches and the enemy stays
            // put.
            if(MoveDirection<1 && MoveDirection>4){
             //Something is WRong w/ your function
             // Getting Radom Movement Each Time
             RandomDirection();   
                  
              }
              else if(MoveDirection==1){
          
         
          //If Array Trying To Move our of array bound
              if(j>0){
                  
                  //because Array is out of bound after it But we should suggest a random movement of the enemy
              
                  if(Canvas_Game.CurrentStage[i][j-1]== Canvas_Game.BLANK_SPACE || Canvas_Game.CurrentStage[i][j-1]==Canvas_Game.POWER){
                      // 0 is empty floor and 12 is what a blasted 10 leaves. The enemy overwrites
                      // either one and leaves 0 behind.
                      Canvas_Game.CurrentStage[i][j-1]=CurrentEnemy;
                      Canvas_Game.CurrentStage[i][j]=Canvas_Game.BLANK_SPACE;
                      }//Move
                  
                  else if(Canvas_Game.CurrentStage[i][j-1]==Canvas_Game.PLAYER_NO){
               
                      // Stepping onto the player (3) replaces that cell and kills the player.
                      Canvas_Game.CurrentStage[i][j-1]=CurrentEnemy;
                      Canvas_Game.CurrentStage[i][j]=Canvas_Game.BLANK_SPACE;
                      Player.isPlayerAlive=false;
                  }//EndEaten
                  else{
                     //cant move--->Find New Path 
                       RandomDirection();
                  }
              }//Array out of out Bound          
              else{
                       //cant move--->Find New Path 
                       RandomDirection();
              }
          
          
                
      
        }//MOVE1
         else if(MoveDirection==2){

           
            //If Array Trying To Move our of array bound
              if(j<Stages.StageArrayCol-1){
              
                  // The move right is bounded by the last column.
                  if(Canvas_Game.CurrentStage[i][j+1]== Canvas_Game.BLANK_SPACE || Canvas_Game.CurrentStage[i][j+1]==Canvas_Game.POWER){
                      Canvas_Game.CurrentStage[i][j+1]=CurrentEnemy;
                      Canvas_Game.CurrentStage[i][j]=Canvas_Game.BLANK_SPACE;
                      }//Move
                  else if(Canvas_Game.CurrentStage[i][j+1]==Canvas_Game.PLAYER_NO){
                    
                      Canvas_Game.CurrentStage[i][j+1]=CurrentEnemy;
                      Canvas_Game.CurrentStage[i][j]=Canvas_Game.BLANK_SPACE;
                      Player.isPlayerAlive=false;
                  }//EndEaten
                  else{
                     //cant move--->Find New Path 
                       RandomDirection();
                  }
              }//Array out of out Bound          
            else{
                     //cant move--->Find New Path 
                       RandomDirection();
            }
         
         
       }//Move 2
       
      else if(MoveDirection==3){

               //If Array Trying To Move our of array bound
              if(i>0){
              
               // The move up is bounded by row 0.
               if(Canvas_Game.CurrentStage[i-1][j]== Canvas_Game.BLANK_SPACE || Canvas_Game.CurrentStage[i-1][j]==Canvas_Game.POWER){
                      Canvas_Game.CurrentStage[i-1][j]=CurrentEnemy;
                      Canvas_Game.CurrentStage[i][j]=Canvas_Game.BLANK_SPACE;
                      }//Move
            
               else if(Canvas_Game.CurrentStage[i-1][j]==Canvas_Game.PLAYER_NO){
                  
                      Canvas_Game.CurrentStage[i-1][j]=CurrentEnemy;
                      Canvas_Game.CurrentStage[i][j]=Canvas_Game.BLANK_SPACE;
                      Player.isPlayerAlive=false;
                  }//EndEaten
                  else{
                     //cant move--->Find New Path 
                       RandomDirection();
                  }
              }//Array out of out Bound          
              else{
                     //cant move--->Find New Path 
                       RandomDirection();
              }
      }//Move 3
       
      else if(MoveDirection==4){

            
               //If Array Trying To Move our of array bound
              if(i<Stages.StageArrayRows-1){
                  // The move down is bounded by the last row.
                  if(Canvas_Game.CurrentStage[i+1][j]== Canvas_Game.BLANK_SPACE || Canvas_Game.CurrentStage[i+1][j]==Canvas_Game.POWER){
                      Canvas_Game.CurrentStage[i+1][j]=CurrentEnemy;
                      Canvas_Game.CurrentStage[i][j]=Canvas_Game.BLANK_SPACE;
                      }//Move
                  else if(Canvas_Game.CurrentStage[i+1][j]==Canvas_Game.PLAYER_NO){
           
                      Canvas_Game.CurrentStage[i+1][j]=CurrentEnemy;
                      Canvas_Game.CurrentStage[i][j]=Canvas_Game.BLANK_SPACE;
                      Player.isPlayerAlive=false;
                  }//EndEaten
                  else{
                     //cant move--->Find New Path 
                       RandomDirection();
                  }
              }//Array out of out Bound          
              else{
                     //cant move--->Find New Path 
                       RandomDirection();
              }
      }//Move4
      
     
       }//Enemy To Move Ends Here
       
       
        //Used To Get Different Movements Of Enemies
       void RandomDirection(){
           // The new heading is shared by every enemy of this type.
           MoveDirection=Common.generateRandom(1, 5);
       }//RandomDir ENds Here
       
        
     
     
}//EnemyTypeOne Class Ends Here......
