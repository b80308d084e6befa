package PriviLio;

/**
 * Interface for objects that have a current and maximum health
 */
public interface Living {

    /**
     * Deals damage to the object from the specified source
     * @param source Where the damage comes from
     * @param damage Amount of health to subtract from the victim
     * @return result of the damage
     */
    public float takeDamage(GameObject source,float damage);

    /**
     * Sets the current health of the living object
     * @param health health to assign
     */
    public void setHealth(float health);

    /**
     * @return current health
     */
    public float getHealth();

    /**
     * @return maximum health
     */
    public float getMaxHealth();
}
