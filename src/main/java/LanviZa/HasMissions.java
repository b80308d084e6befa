/*
 * Marks a game object that exposes the mission requirements it checks deliveries against.
 */
package LanviZa;

import PriviLio.GameObject;

import java.util.Collection;

public interface HasMissions extends GameObject{
	public Collection<MissionRequirement> getMissionRequirements();
}
