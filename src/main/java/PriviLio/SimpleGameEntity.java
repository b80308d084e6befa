package PriviLio;

import java.util.LinkedList;
import java.util.ListIterator;

public abstract class SimpleGameEntity implements GameEntity {

  /**
   * This flag is reset by spawn(), so it only reflects removals requested since the last spawn.
   */
  private boolean markedForRemoval = false;
  private boolean isInGame = false;
  private float age;
  private LinkedList<LockedActionTimer> actionTimers = null;

  /**
   * Returns whether this GameEntity has been marked for removal since it was
   * last spawned.
   * @return whether this GameEntity has been marked for removal
   */
  public boolean isMarkedForRemoval() {
    return markedForRemoval;
  }

  @Override
  public final boolean isInGame() {
    return isInGame;
  }

  @Override
  public float getAge() {
    return age;
  }

  @Override
  public void step(float timeStep) {
    age += timeStep;

    checkTimers(timeStep);
  }

  @Override
  public void postStep(float timeStep) {
    //Do nothing by default
  }

  @Override
  public final void cleanup() {
    isInGame = false;
    onCleanup();
  }

  @Override
  public final void spawn() {
    markedForRemoval = false;
    isInGame = true;
    onSpawn();
  }

  @Override
  public final void markForRemoval() {
    markedForRemoval = true;
  }

  /**
   * The list is created lazily, so entities without timers skip the work in checkTimers.
   */
  public final void addTimer(LockedActionTimer lat){
    if(actionTimers == null){
      actionTimers = new LinkedList<LockedActionTimer>();
    }

    actionTimers.add(lat);
  }

  public final void checkTimers(float timeStep){
    if(actionTimers == null){
      return;
    }

    ListIterator<LockedActionTimer> iter = actionTimers.listIterator();

    LinkedList<LockedActionTimer> ending = null;
    while(iter.hasNext()){
      final LockedActionTimer act = iter.next();

      act.simpleStep(timeStep);

      if(act.isExpired()){
        if(!act.isRepeated()){
          // One-shot timers are removed through the iterator to avoid
          // ConcurrentModificationException, while repeating timers restart in place.
          iter.remove();
        } else {
          act.restartTimer();
        }

        if(ending == null){
          ending = new LinkedList<LockedActionTimer>();
        }
        ending.add(act);
      }
    }

    //Run the expired timers' actions after iterating, outside the iterator
    if(ending != null){

      // Actions run after iteration finishes, so an action may call addTimer without invalidating
      // the iterator. Timers added this way are first stepped on the next call.
      for(final LockedActionTimer act : ending){
        act.action();
      }
    }
  }

  protected void onCleanup() {
    //Do nothing by default
  }

  protected void onSpawn() {
    //Do nothing by default
  }
}
