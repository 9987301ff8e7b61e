package com.evdavel.game;

import Main.Common;

import com.evdavel.essentials.Canvas_Game;
import com.evdavel.essentials.Midlet;
import com.evdavel.stages.Stages;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

/**
 * Same scheme as EnemyType1 for enemy codes 7 and 8, with its own static MoveDirection shared by
 * both.
 */
public class EnemyType2 {
   
   public Sprite Enemy4;
   public Sprite Enemy5;
  
   public int [] EnemySequence={0,1};
   
   //Sprite Related
   public static int MaxRows=1;
   public static int MaxColoums=2;
   
   //Used for moving
   public static int MoveDirection=1;
   
   //IJ Array
   public int i;//row
   public int j;//column
   //Screen Refresh Needed For Animation
   public int EnemyX;//Holds X
   public int EnemyY;//Holds Y.
    
    public Midlet midlet;
    //Constructor
   public EnemyType2(Midlet midl) {
       midlet=midl;
     }
    
     
    //Used By Base Class
    
    public void Before_GetImages() {
        
       
    }
    
    public void GetImages() {
        
    	try{
            
    		// The frame size comes from I_enemy1. Sprite requires I_enemy4's width and height to
    		// be whole multiples of it, or it throws and Enemy4 and Enemy5 stay null.
    		Enemy4 = new Sprite(Game_Images.I_enemy4,Game_Images.I_enemy1.getWidth()/MaxColoums,Game_Images.I_enemy1.getHeight()/MaxRows);
            Enemy4.setFrameSequence(EnemySequence);
            
            // Enemy5 frames are sized from I_enemy2 under the same rule.
            Enemy5 = new Sprite(Game_Images.I_enemy5,Game_Images.I_enemy2.getWidth()/MaxColoums,Game_Images.I_enemy2.getHeight()/MaxRows);
            Enemy5.setFrameSequence(EnemySequence);
            
    	}catch(Exception e){
    		System.out.println("ENEMY1 GET IMAGES ERROR");
    	}
            
              
        }
    
    public void DumpImages() {
       
             Enemy4=null;
             Enemy5=null;
          
        
    }//Dump Image Ends
   
    public void After_GetImages() {
     // Every stage starts with heading 1 (left).
     MoveDirection=1;
     
      
    }
    
    public void paint(Graphics gr,int CurrentX,int CurrentY,int passedI,int passedJ) {
       
       //Needed For Screen Refresh Methods
       i=passedI;
       // These stay as the painted cell. Moves below do not update them.
       j=passedJ;
       
       //Setting the X and Y here
       EnemyX=CurrentX;
       EnemyY=CurrentY;
        
        //Selecting Enemy Type
        if(Canvas_Game.CurrentStage[i][j]== Canvas_Game.ENEMY4_NO){

           Enemy4.setPosition(EnemyX, EnemyY);
           Enemy4.paint(gr);
           
           
           }
           else if(Canvas_Game.CurrentStage[i][j]== Canvas_Game.ENEMY5_NO){
               
                   Enemy5.setPosition(EnemyX, EnemyY);
                   Enemy5.paint(gr);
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
              Enemy_Mover();
                      
       }//End Of Screen Refresher
          
      
       /**
        * Uses the cell's own code for the move, so the destination keeps the enemy type.
        */
       void Enemy_Mover(){
           
              
              //Animation On Current Enemy Or Any Enemy Needed
              if(Canvas_Game.CurrentStage[i][j]== Canvas_Game.ENEMY4_NO){

           Enemy4.nextFrame();
                             
           }
           else if(Canvas_Game.CurrentStage[i][j]== Canvas_Game.ENEMY5_NO){
               
                   Enemy5.nextFrame();
           }
           
        
                   
         //Lastly moving the enemy only
        Enemy_TO_MOVE(Canvas_Game.CurrentStage[i][j]);
       }//Enemy Mover


            
       
       
       //Used To Move The Enemey in a Random Manner,if possible then its fine else repeat the operation
        void Enemy_TO_MOVE(int CurrentEnemy){
            
        
            if(MoveDirection<1 && MoveDirection>4){
             //Something is WRong w/ your function
             // Getting Radom Movement Each Time
             RandomDirection();   
                  
              }
            
            // These are separate ifs, not else-if. When a move is blocked, RandomDirection changes
            // MoveDirection, and a later branch for the new heading runs in the same call from the
            // same i and j. For example, if heading 1 is blocked and the new heading is 2 or 3,
            // that move is tried now. A new heading of 1 waits for the next call. A successful
            // move keeps the heading, so at most one move happens per call.
            if(MoveDirection==1){
          
         
          //If Array Trying To Move our of array bound
              if(j>0){
                  
                  //because Array is out of bound after it But we should suggest a random movement of the enemy
              
                  if(Canvas_Game.CurrentStage[i][j-1]== Canvas_Game.BLANK_SPACE || Canvas_Game.CurrentStage[i][j-1]==Canvas_Game.POWER){
                      // Moves onto empty floor (0) or a blasted 10 (12), leaving 0 behind.
                      Canvas_Game.CurrentStage[i][j-1]=CurrentEnemy;
                      Canvas_Game.CurrentStage[i][j]=Canvas_Game.BLANK_SPACE;
                      }//Move
                  
                  else if(Canvas_Game.CurrentStage[i][j-1]==Canvas_Game.PLAYER_NO){
               
                      // Stepping onto the player (3) kills the player.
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
            if(MoveDirection==2){

           
            //If Array Trying To Move our of array bound
              if(j<Stages.StageArrayCol-1){
              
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
       
             if(MoveDirection==3){

               //If Array Trying To Move our of array bound
              if(i>0){
              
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
       
             if(MoveDirection==4){

            
               //If Array Trying To Move our of array bound
              if(i<Stages.StageArrayRows-1){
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
           // Changes the heading for every enemy of this type, and can trigger a later branch
           // within the current call.
           MoveDirection=Common.generateRandom(1, 5);
       }//RandomDir ENds Here
       
        
     
     
}//EnemyTypeTwo Class Ends Here......
