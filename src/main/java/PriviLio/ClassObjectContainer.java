/*
 * An ObjectContainer keyed by a runtime Class, whose membership test uses Class.isInstance, so
 * subclass instances belong too. Removal skips objects that fail that test.
 */
package PriviLio;

public class ClassObjectContainer extends ObjectContainer {

    protected Class type;
    
    public ClassObjectContainer(Class type) {
        this.type = type;
    }
    
    public Class getType() {
        return type;
    }
    
    @Override
    public boolean isOfType(GameObject object) {
        return type.isInstance(object);
    }
    
    @Override
    public void removeGameObject(GameObject obj) {
        if (isOfType(obj)) {
            list.remove(obj);
        }
    }
    
    @Override
    public String getName() {
        String s = type.getSimpleName();
        // Anonymous classes have an empty simple name, so the full Class string is returned
        // instead.
        if (s.equals("")) {
            return type.toString();
        }
        return s;
    }
    
    @Override
    public boolean equals(Object other) {
        // Two containers are equal when they hold the identical Class object.
        if (other instanceof ClassObjectContainer &&
                getType() == ((ClassObjectContainer) other).getType()) {
            return true;
        }
        return false;
    }
}
