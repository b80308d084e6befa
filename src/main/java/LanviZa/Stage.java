/*
 * Defines what a playable stage supplies: its setup, its requirements, its timing and pig speed,
 * and how it reacts to failure or success.
 */
package LanviZa;

import PriviLio.PointFloat;

import java.util.LinkedList;

public interface Stage {
    public LinkedList<MissionRequirement> getMissionRequirements();
    public void init(BaconGame ba);
    public Float getTimeLimit(); //if null, no time limit
    public PointFloat getPigRunSpeed();
    public boolean isBonusStage();
    public void timerExpired(StageController sc);
    public void missionsPassed(StageController sc);
}
