package com.evdavel.game;

import com.evdavel.essentials.Canvas_Game;
import com.evdavel.resource_manager.Sound;
import com.evdavel.stages.Stages;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

/**
 * Draws and times one bomb blast on Canvas_Game.CurrentStage. The flags are static, so all Bomb
 * instances share one active bomb and one power state.
 */
public class Bomb {

    public Canvas_Game cg ;
    public Sprite bomb;
    
    //Have The bomb been released
    
    public static boolean isBombActive=false;
    /**
     * When true, Blow_Blocks reaches up to three cells in each direction instead of one.
     */
    public static boolean isPowerActive=false;
    
    /**
     * Six frame indexes, matching MaxColoums, so the strip is cut into six frames.
     */
    public int []bombSequence={0,1,2,3,4,5};
    
    
    //Used to track the total no of iterations
    public int Counter ;
    public int BombX;//Paint position of the bomb
    public int BombY;//Paint position of the bomb
    public int i;
    public int j;
    
    
    //Sprite Related
   public  static int MaxColoums=6 ;
   public  static int MaxRows=1;
    
    //Constructor
    public Bomb(Canvas_Game canvas_Game) {
    	cg = canvas_Game ;
    	
    }
    
     
    //Used By Base Class
      
    public void Before_GetImages() {
        
       
    }
    
    public void GetImages() {
        
       
            // Each frame is one sixth of the strip's width and its full height. For example, a
            // 120x20 strip gives 20x20 frames. Game_Images.I_bomb must already be loaded.
            bomb = new Sprite (Game_Images.I_bomb,Game_Images.I_bomb.getWidth()/MaxColoums,Game_Images.I_bomb.getHeight() / MaxRows);
            bomb.setFrameSequence(bombSequence);
      
    }
    
    public void DumpImages() {
       
             // After this, Paint and refreshScreen need GetImages again before the bomb is set
             // active.
             bomb=null;
          
        
    }//Dump Image Ends
   
    public void After_GetImages() {
      
      // Clears the shared state, so a new stage starts with no bomb and no power.
      isBombActive=false;
      isPowerActive=false;
      Counter=0;
    }
    
    public void Paint(Graphics gr) {
        
          
       if(isBombActive){
           
        bomb.setPosition(BombX, BombY);
        bomb.paint(gr);
        
       }
        
        
      
    }//Paint Method Ends Here
    
    
    //User Interfaces:-
    
     private void key(int keyCode) {
        // Every handler below has an empty body, so these keys change nothing here.
        switch (keyCode) {
            case -1://Up
                handleUpPressed();
                break;
            case -3://Left
                handleLeftPressed();
                break;
            case -4://Right
                handleRightPressed();
                break;
            case -2://Down
                handleDownPressed();
                break;
            case -5://Fire
                handleOkPressed();
                break;
            case -7://Right soft key
                rightSoftKeyPressed();
                break;
            default:
                break;
        }
    }

    private void handleOkPressed() {
    }

    private void handleLeftPressed() {
    }

    
   private void handleRightPressed() {
    }

    private void handleDownPressed() {
    }

    private void handleUpPressed() {
    }
    
    private void rightSoftKeyPressed() {
    }

    protected void pointerPressed(int x, int y) {
    }

    protected void pointerReleased(int x, int y) {
    }
    
   
    /**
     * One step per call. With six frames, Counter 0..5 advance the frame (six calls), Counter 6
     * blows, and Counter 7 refills and deactivates. The next inactive call zeroes Counter. A bomb
     * set active while Counter is still 7 also falls to the else branch, so it loses one call.
     */
    public void refreshScreen() {//Animates the bomb and blows off the blocks
          
             if((isBombActive==true) && (Counter <=bomb.getFrameSequenceLength()-1)){
                
              //Blowing Bomb Animation
              bomb.nextFrame(); 
               Counter++;
             }//Bomb Blowing
             else if((isBombActive==true) && (Counter ==bomb.getFrameSequenceLength())){
                 
              //Sets Blocks Around The Bomb Explosion
                  Blow_Blocks();
                  // Setting the sequence again puts the sprite back on frame 0, so the next bomb
                  // animates from its start.
                  bomb.setFrameSequence(bombSequence);
                  Counter++;
              
             }//Take Off Blocks
             else if((isBombActive==true)&&(Counter ==bomb.getFrameSequenceLength()+1)){
               
              //Refills The Blowed Off Blocks.
                Refill_Blocks();
                isBombActive=false;
                
             }//Refill Blocks
             else{
             
               Counter=0;
             }
        
                
       
    }//End Of Screen Refresher
   
       //Used to Destroy Blocks after The bomb Has Blown
      public void  Blow_Blocks(){
              
           
           //Updating The CurrentStage Array
                  
          //Handling 1st Position
           isItemPlayer(i,j);
          
           
              
           //Handling All Four Power 's +Blocks Around the Bomb 
          
           if(isPowerActive){
           //North+Blocks
           if(Canvas_Game.CurrentStage[i-1][j]!=Canvas_Game.WALL1_NO){
           // Each ray stops at the first cell equal to 1 and leaves that cell as it is. Indexes
           // are not range-checked, so i and j must sit far enough from the grid edges (up to
           // three cells with power) unless a 1 cell stops the ray first.
           isItemPlayer(i-1,j);
           if(Canvas_Game.CurrentStage[i-2][j]!=Canvas_Game.WALL1_NO){
           isItemPlayer(i-2,j);
                  if(Canvas_Game.CurrentStage[i-3][j]!=Canvas_Game.WALL1_NO){
                   isItemPlayer(i-3,j);
                  }
           }
          }
           
          //WEST+BLOCKS
           if(Canvas_Game.CurrentStage[i][j-1]!=Canvas_Game.WALL1_NO){
           isItemPlayer(i,j-1);
           if(Canvas_Game.CurrentStage[i][j-2]!=Canvas_Game.WALL1_NO){
            isItemPlayer(i,j-2);
                     if(Canvas_Game.CurrentStage[i][j-3]!=Canvas_Game.WALL1_NO){
                      isItemPlayer(i,j-3);
                     }
           }
          }
           
          //SOUTH+BLOCKS
           if(Canvas_Game.CurrentStage[i+1][j]!=Canvas_Game.WALL1_NO){
           isItemPlayer(i+1,j);
           if(Canvas_Game.CurrentStage[i+2][j]!=Canvas_Game.WALL1_NO){
            isItemPlayer(i+2,j);
                     if(Canvas_Game.CurrentStage[i+3][j]!=Canvas_Game.WALL1_NO){
                         isItemPlayer(i+3,j);
                     }
           }
          }
           
          //EAST+BLOCKS
           if(Canvas_Game.CurrentStage[i][j+1]!=Canvas_Game.WALL1_NO){
           isItemPlayer(i,j+1);
           if(Canvas_Game.CurrentStage[i][j+2]!=Canvas_Game.WALL1_NO){
           isItemPlayer(i,j+2);
                     if(Canvas_Game.CurrentStage[i][j+3]!=Canvas_Game.WALL1_NO){
                         isItemPlayer(i,j+3);
                     }
           }
          }
          
           }else{
               
               
               //Without Power
           //NORTH
              if(Canvas_Game.CurrentStage[i-1][j]!=Canvas_Game.WALL1_NO){
               // Without power only the four direct neighbours are hit, again skipping cells equal
               // to 1.
               isItemPlayer(i-1,j);
              }
           
          //WEST
               if(Canvas_Game.CurrentStage[i][j-1]!=Canvas_Game.WALL1_NO){
               isItemPlayer(i,j-1);
              }
           
          //SOUTH
               if(Canvas_Game.CurrentStage[i+1][j]!=Canvas_Game.WALL1_NO){
               isItemPlayer(i+1,j);
              }
           
          //EAST
               if(Canvas_Game.CurrentStage[i][j+1]!=Canvas_Game.WALL1_NO){
               isItemPlayer(i,j+1);
               }
               
           }
          
          //Adding Bomb Blowing Sound
          cg.midlet.sound.play(Sound.BOMB_SOUND);
        
   }//BLOW BLOCKS ROUTINE ENDS HERE
      
      
      //USED TO REFILL THE STAGE BACK WITH FEW ALTERATIONS
    
    public void Refill_Blocks(){
             
         //Once The Block Has been Blowed off it's ready to explode again and for that we will use some rectifications.
        int i=0;
        int j=0;
        // Becomes true if any cell still holds an enemy code after the blast.
        boolean enemybool=false;
        for(i=0;i<Stages.StageArrayRows;i++){
           for (j=0;j<Stages.StageArrayCol;j++){
             
             //Setting to Normal Blank Spaces
              if( Canvas_Game.CurrentStage[i][j]==Canvas_Game.BLAST_NO){
                 // Cells marked 11 by the blast go back to 0, so enemies can walk into them again.
                 Canvas_Game.CurrentStage[i][j]=Canvas_Game.BLANK_SPACE;
              }
              
             
              // Codes 4 through 10 count as remaining enemies. Code 12 does not.
              if(Canvas_Game.CurrentStage[i][j]==Canvas_Game.ENEMY1_NO || Canvas_Game.CurrentStage[i][j]==Canvas_Game.ENEMY2_NO|| Canvas_Game.CurrentStage[i][j]==Canvas_Game.ENEMY3_NO || Canvas_Game.CurrentStage[i][j]==Canvas_Game.ENEMY4_NO || Canvas_Game.CurrentStage[i][j]==Canvas_Game.ENEMY5_NO || Canvas_Game.CurrentStage[i][j]==Canvas_Game.ENEMY6_NO || Canvas_Game.CurrentStage[i][j]==Canvas_Game.ENEMY7_NO){
                 enemybool=true;
            }//Checking For Enemy Array.
             
             
            }//Second For
          
          }//First For
          
        
        // No enemy code anywhere means the stage is won. The number is advanced before the next
        // stage is loaded and the billboard shown.
        if(enemybool==false){
        //Player Looked Over Couldn't Find A Enemy ,So Moving To Next Stage
               Canvas_Game.StageNO++;
               Stages.Get_Stage(Canvas_Game.StageNO);
               cg.midlet.showMidBillboard();
               
              }
        
        
        
        
        
    }//Refill Block Ends
    
    
    /**
     * This Method handles most important thing in getting the items
     */
    public void isItemPlayer(int i_temp,int j_temp){
      
    	  //Conditional Check On Square For Player State and Score Boosting
          if(Canvas_Game.CurrentStage[i_temp][j_temp]==Canvas_Game.PLAYER_NO){
        	  System.out.println("BOMB 1");
              // A blast on the player cell (3) kills the player and marks the cell 11.
              Player.isPlayerAlive=false;
              Canvas_Game.CurrentStage[i_temp][j_temp]=Canvas_Game.BLAST_NO;
          }
          else if(Canvas_Game.CurrentStage[i_temp][j_temp]==Canvas_Game.ENEMY7_NO){
              
              // Code 10 turns into 12 with no score. Enemies may walk onto 12, and Refill_Blocks
              // leaves it, so it stops counting as an enemy.
              Canvas_Game.CurrentStage[i_temp][j_temp]=Canvas_Game.POWER;                          
              
          }
          else{
          
        	  // Any other hit cell scores 1, blanks included. For example, a plain blast whose
        	  // four neighbours are neither 1, 3 nor 10 scores 5.
        	  Canvas_Game.Score_Keeper(1);
        	  Canvas_Game.CurrentStage[i_temp][j_temp]=Canvas_Game.BLAST_NO;
          }//Else Part
    }//Is Item Player Ends Here
    
    
    
  
    
}//Bomb Class Ends Here......
