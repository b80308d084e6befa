/*
 * A pig that runs along the floor at a speed drawn at random from a given range and can be grabbed
 * as a GraspableItem. A hard impact kills it: the kill sprays blood sparks, plays a splat and,
 * outside bonus stages, reports the death to the stage controller. A pig that strays more than one
 * screen width beyond the bounds dies quietly. On cleanup, a respawning pig is replaced off-screen
 * to the left while the mission is still incomplete.
 */
package LanviZa;

import PriviLio.DynamicCollisionZone;
import PriviLio.Game;
import PriviLio.PointFloat;
import PriviLio.QuickSpark;

public class Pig extends GraspableItem{
	public final static float WIDTH=0.035f,HEIGHT=0.03f;
	
	private boolean onGround=false;
	
	private final PointFloat runSpeedRange;
	private final float runSpeed;
	private final BaconGame ba;
	private final boolean respawns;
	
	public Pig(BaconGame game, PointFloat pf, PointFloat runSpeedRange, boolean respawns){
		super(game,pf);
		ba=game;
		this.respawns=respawns;
		this.runSpeedRange=runSpeedRange;
		// The speed is fixed once per pig, so each pig runs at its own constant rate.
		runSpeed=ranGen.nextFloat(runSpeedRange.getX(),runSpeedRange.getY());
		
		colZone=new DynamicCollisionZone(this,new PointFloat(WIDTH,HEIGHT));
		
	}
	
	/**
	 * True on the floor or while not standing on anything.
	 */
	public boolean isRunning(){
		return isOnFloor()||!onGround;
	}
	
	private boolean isOnFloor(){
		// The floor test uses two heights (0.06) of margin below the bottom bound.
		return getY()+HEIGHT*2.0f>ga.getBounds().getYMax();
	}
	
	protected void onAttached(){
		ga.getSoundManager().playSound(SoundManager.pigCaughtSound);
	}
			
	/**
	 * Probes a copy of the collision box 0.01 past the given position against every solid block.
	 */
	public boolean isOnGround(final PointFloat pos){
		if (collidesWith(
				new DynamicCollisionZone(this,new PointFloat(WIDTH,HEIGHT)){
					public PointFloat getPos(){
						return pos.getPointSum(new PointFloat(0,0.01f));
					}
				},ga.getClassContainer(SolidBlock.class).getList())
			){
			return true;
		}
		// Within one and a half heights (0.045) of the bottom bound counts as ground even without a
		// block.
		if (ga.getBounds().getYMax()-getY()<HEIGHT*1.5){
			return true;
		}
				
		return false;	
	}
	
	public void colBothAxis(float x, float y){
		colXAxis(x);
		colYAxis(y);
	}
	
	/**
	 * A sideways hit kills the pig if its horizontal speed is over 0.25 or its vertical speed is
	 * over 0.5. A hit at 0.3 horizontally kills, and a hit at 0.2 does not.
	 */
	public void colXAxis(float x){
		if (Math.abs(getVelX())>0.25f||Math.abs(getVelY())>0.5f){
			// The blood is aimed along the collision normal and spread 90 degrees either way.
			kill(CalcModule.getNormalVectorX(getVel()),90);
		}
	}
	
	public void colYAxis(float y){
		if (Math.abs(getVelY())>0.25f||Math.abs(getVelX())>0.5f){
			kill(CalcModule.getNormalVectorY(getVel()),90);
		}
	}
	
	public final static float bloodGravity=0.3f;
	
	public static void createBlood(Game game, PointFloat pf,
								   float angle, float spread, int type){
		// Makes 35 sparks, each with its own angle within the spread and a speed of 0.5 times a
		// random float.
		for (int i=0;i<35;i++){
			QuickSpark spark=new QuickSpark(game,pf,
				ranGen.nextFloat(3),0,null){
				public void move(float deltaTime){
					super.move(deltaTime);
					CalcModule.accelerate(this,90,bloodGravity*deltaTime);
				}			
			};
			float sparkAngle=angle+ranGen.nextFloat(-spread,spread);
			float sparkSpeed=0.5f*ranGen.nextFloat();
			spark.setVel(PointFloat.zero.getPolarOffset(sparkAngle,sparkSpeed));
			
			spark.setType(type);
			spark.setSize(0.01f);
			
			game.addObject(spark);
			
			
		}
	}
	
	public static void createBloodSpray(Game game, PointFloat pf,
								   float angle, float spread, int type){

		
		// One angle is chosen for the whole burst, so all 10 sparks fly the same way at different
		// speeds.
		float sparkAngle=angle+ranGen.nextFloat(-spread,spread);
		
		
		for (int i=0;i<10;i++){
			float sparkSpeed=ranGen.nextFloat(0.5f);
			PointFloat sparkVel=PointFloat.zero.getPolarOffset(sparkAngle,sparkSpeed);
			
			QuickSpark spark=new QuickSpark(game,pf,
				ranGen.nextFloat(3),sparkVel,null){
				public void move(float deltaTime){
					super.move(deltaTime);
					CalcModule.accelerate(this,90,bloodGravity*deltaTime);
				}			
			};
			spark.setType(type);
			spark.setSize(0.01f);
			
			game.addObject(spark);
		}
	}
	
	public void kill(float angle, float spread){
		if (!ba.isBonusStage()) ba.getStageController().pigKilled();
		// The negative distance puts the blood origin 0.02 behind the pig along the kill
		// direction. Each kill makes 35 + 35 + 10 + 10 = 90 sparks.
		PointFloat pf=getPos().getPolarOffset(angle,-0.02f);
		createBlood(ga,pf,angle,spread,0);
		createBlood(ga,pf,angle,spread,1);
		createBloodSpray(ga,pf,angle,spread,1);
		createBloodSpray(ga,pf,angle,spread,1);
		ga.getSoundManager().playSound(SoundManager.splatSound);
		super.kill();
	}
	
	public void kill(){
		// An angle of 270 with a spread of 180 covers the full circle.
		kill(270,180);
	}
	
	public static void generatePig(BaconGame game, PointFloat runSpeedRange, boolean respawns){
		// X is picked inside the bounds and then moved left by one full width. The new pig starts
		// off-screen but still inside the limit at which move kills it (one width plus WIDTH).
		float xPos=ranGen.nextFloat(game.getBounds().getXMin(),game.getBounds().getXMax());
		float yPos=game.getBounds().getYMax()-HEIGHT;
		game.addObject(new Pig(game,new PointFloat(xPos,yPos)
			.getPointSum(new PointFloat(-game.getBounds().getWidth(),0)),runSpeedRange, respawns)
		);
	}
	
	
	
	public void onCleanup(){
		super.onCleanup();
		if (!ba.isMissionCompleted()&&respawns){
			generatePig(ba,runSpeedRange,respawns);
		}
	}
	
	private float moveTime=0.0f;
	public float getMoveTime(){
		return moveTime;
	}
	
	public void move(float deltaTime){
		super.move(deltaTime);
		onGround=isOnGround(getPos());
		if(onGround){
			// Time on the ground counts at half rate.
			moveTime+=0.5f*deltaTime;
		}else{
			moveTime+=deltaTime;
		}
		
		// Steps only while on the floor, where isRunning is already true. It moves in direction 0
		// by runSpeed times deltaTime.
		if(isRunning()&&isOnFloor()){
			CalcModule.stepInDirection(this,0,runSpeed*deltaTime);
		}
		if (getX()>ga.getBounds().getXMax()+ga.getBounds().getWidth()+WIDTH){
			die();
		}
		if (getX()<ga.getBounds().getXMin()-ga.getBounds().getWidth()-WIDTH){
			die();
		}
	}
	
	public void postStep(float df){
		super.postStep(df);
	}
}
