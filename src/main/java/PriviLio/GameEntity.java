package PriviLio;

public interface GameEntity {
	/**
	 * Returns true if this GameEntity is marked for removal.
	 */
	public boolean isMarkedForRemoval();
	
	public boolean isInGame();
	
	/**
	 * 
	 * @return The age of this gameObject in seconds.
	 */
	public float getAge();
	
	public void step(float deltaTime);
	
	public void postStep(float deltaTime);
	
	public void cleanup();
	
	/**
	 * Called once by the object adder
	 */
	public void spawn();
	
	/**
	 * Marks this entity so that it gets removed from the game.
	 */
	public void markForRemoval();
	
	/**
	 * Timers that belong to this entity.
	 */
	public void addTimer(LockedActionTimer timer);
}
