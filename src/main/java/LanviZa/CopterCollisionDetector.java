/*
 * Resolves a copter's overlap with an object along one or both axes by snapping the copter to the
 * given coordinate and reversing its velocity on that axis at a quarter of its speed, printing
 * each step.
 */
package LanviZa;

import PriviLio.GameObject;

class CopterCollisionDetector extends CollisionDetector{

    final LanviZa copter;

    CopterCollisionDetector(final LanviZa copter, final GameObject o) {
        super(o);
        this.copter = copter;
    }

    @Override
    public void colBothAxis(GameObject go,float xAxis,float yAxis)
    {
          System.out.println("both!");
          // Both axes are handled by the single-axis methods, X first.
          colXAxis(go,xAxis,yAxis);
          colYAxis(go,xAxis,yAxis);
    }

    @Override
    public void colXAxis(GameObject go,float xAxis,float yAxis)
    {
        System.out.println("x!");
        copter.setX( xAxis );
        // Example: a copter moving at 4 leaves at -1 after the hit.
        copter.setVelX( 0.25f * -copter.getVelX() );
        System.out.println("velX: "+copter.getVelX());
    }

    @Override
    public void colYAxis(GameObject go,float xAxis,float yAxis)
    {
        System.out.println("y!");
        copter.setY( yAxis );
        copter.setVelY( 0.25f * -copter.getVelY() );
        System.out.println("velY: "+copter.getVelY());
    }
}
