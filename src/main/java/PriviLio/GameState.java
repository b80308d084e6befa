package PriviLio;

import java.util.Collections;
import java.util.LinkedList;
import java.util.ListIterator;

/**
 * This class manages the Objects of the game for a specific state of the game.
 */
public class GameState {
	/**
	 * Containers hold views of gObjects grouped by type; getContainer moves a container it finds
	 * to the front of the list.
	 */
	protected LinkedList<ObjectContainer> containers = new LinkedList<ObjectContainer>();
	
	protected LinkedList<GameObject> gObjects = new LinkedList<GameObject>();
	
	protected final boolean addOwnContainer;
	
	/**
	 * Creates a new, empty state.
	 * @param addOwnContainer True if every added object should get a container for its own class.
	 */
	public GameState(boolean addOwnContainer){
		this.addOwnContainer = addOwnContainer;
	}

	public synchronized void printDebugInfo(){
		System.out.println("------------------------------------------");
		System.out.println("gObjects contains (" + getObjects().size() + "): ");
		//Sort the containers:
		LinkedList<ObjectContainer> cc = new LinkedList<ObjectContainer>(containers);
		ContainerComparator cmp = ContainerComparator.getInstance(); 
		Collections.sort(cc, cmp);
			
		String heading = "Object types: " + containers.size();
		for (ObjectContainer oc : cc) {
			heading += " | " + oc.getName() + "(" + oc.getSize() +")";
		}
		System.out.println(heading);
		
		for (ObjectContainer oc : cc) {
			if(oc.getSize() ==0)
				continue;
			System.out.println(oc.getName() + " (" + oc.getSize() +")");
		}
	}
	
	/**
	 * Adds the gameObject after the specific gameObject in the objectList.
	 * if gameObject is objList.size-1, it is inserted at the end of the list.
	 * @param gameObject GameObject to add.
	 * @param after GameObject already contained within the objectList that gameObject should be considered to be in front of. The GameObject is drawn before it is stepped so if gameObject is in front of stepObject is drawn after stepObject.
	 * @pre after is contained within objectList OR after is objectList.size()-1.
	 * @pre gameObject is not within objectList.
	 */
	public synchronized void addObject(GameObject gameObject, GameObject after, DepthComparator dc) {
		//If object is already in the game, it is only spawned again.
		if(!gameObject.isInGame()) {
			Class c = gameObject.getClass();
			if(addOwnContainer){
				// This call registers a container for the class, and getContainer fills it with
				// matching existing objects.
				getClassContainer(c);
			}
			for (ObjectContainer oc : containers) {
				if (oc.isOfType(gameObject)) {
					oc.addGameObject(gameObject);
				}
			}
			dc.insertInList(gObjects, gameObject, after);
		}
		gameObject.spawn();
	}

	/**
	 * Updates the state, telling the containers to update its content
	 * and removing dead objects. Do not use containers or gObjects if
	 * updateState() is currently being used! 
	 *
	 */
	public synchronized void updateState(Game game) {
		for(ObjectContainer oc : containers)
			oc.updateObjects();
		LinkedList<GameObject> deadObjects = getDeadObjects();
		// Cleanup can mark more objects for removal, so the scan repeats until a pass finds none.
		while (!deadObjects.isEmpty()) {

			for (GameObject g : deadObjects) {
				// Removing from gObjects and then from every container keeps the views in line
				// with the master list.
				gObjects.remove(g);
				//Remove from every object container by type:
				for (ObjectContainer oc : containers) {
					oc.removeGameObject(g);
				}
				g.cleanup();
				game.cleanup(g);
			}
			deadObjects = getDeadObjects();
		}
	}

	/**
	 * @return All objects that are marked for removal.
	 */
	private synchronized LinkedList<GameObject> getDeadObjects() {
		LinkedList<GameObject> deadObjects = new LinkedList<GameObject>();

		// Iterates a copy of the list, so the caller may remove entries while using the result.
		for (GameObject g : getObjects()) {
			if (g.isMarkedForRemoval()) {
				deadObjects.add(g);
			}
		}

		return deadObjects;
	}
	
	public synchronized ObjectContainer getContainer(ObjectContainer oc){
		ListIterator<ObjectContainer> lit = containers.listIterator();
		while(lit.hasNext()){
			ObjectContainer cont = lit.next();
			// Matches by equals, so a new ClassObjectContainer for the same class finds the one
			// already registered.
			if(oc.equals(cont)){
				lit.remove();
				containers.addFirst(cont);
				return cont;
			}
		}
		
		//If ObjectContainer is new to this state, add all existing objects on this state to the container.
		for (GameObject go: getObjects()) {
			if(oc.isOfType(go)){
				// A new container is filled only with live objects, then updated before it is
				// registered.
				if (!go.isMarkedForRemoval())
					oc.addGameObject(go);
			}
		}
		oc.updateObjects();
		containers.add(oc);
		return oc;
	}

	public synchronized ObjectContainer getClassContainer(Class c) {
		ClassObjectContainer coc = new ClassObjectContainer(c);
		return getContainer(coc);
	}

	public synchronized LinkedList<GameObject> getObjects() {
		// Returns a copy; changes to it do not affect the state.
		return new LinkedList<GameObject>(gObjects);
	}

}
