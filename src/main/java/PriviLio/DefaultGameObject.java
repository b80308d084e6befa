/*
 * Adds to a moving game object a list of Attachments that it notifies of Moved, Death and Release
 * events. setPos flags a real change of position. step then sends one Moved event after the
 * superclass step when the flag is set and clears it, so attachments hear at most one move per
 * step. kill and die both send Death and, while releaseOnDeath is set, release and drop every
 * attachment. updatesAttachments silences only updateAttachments, not the events sent on add or
 * remove.
 */
package PriviLio;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * A MovingGameObject that keeps Attachments and notifies them of events.
 */
public abstract class DefaultGameObject extends MovingGameObject implements HasAttachments {
    
    /**
     * Iterated directly by updateAttachments; getAttachments hands out a copy instead.
     */
    private LinkedList<Attachment> attachments = new LinkedList<Attachment>();
    
    protected boolean updatesAttachments = true;
    protected boolean releaseOnDeath = true;
    /**
     * When false, step sends no Moved events, though updateAttachments can still be called
     * directly.
     */
    protected boolean automaticMovedEvent = true;
    /**
     * Starts true so the first step sends a Moved event even without any setPos call.
     */
    protected boolean movedThisStep = true;
    
    public DefaultGameObject(Game game) {
        super(game);
    }

    public DefaultGameObject(Game game, PointFloat pos) {
        super(game, pos);
    }

    public DefaultGameObject(Game game, PointFloat pos, float width, float height) {
        super(game, pos);
        // Replaces the superclass's collision zone with a rectangle of the given size that follows
        // this object.
        colZone = new DynamicCollisionZone(this, new PointFloat(width, height));
    }

    /**
     * Sends a Moved event so the attachments know where they are.
     */
    @Override
    public void onSpawn() {
        super.onSpawn();
        updateAttachments(Attachment.Event.Moved);
    }
    
    public boolean releasesOnDeath() {
        return releaseOnDeath;
    }
    
    public void setReleaseOnDeath(boolean value) {
        this.releaseOnDeath = value;
    }
    
    @Override
    public void step(float deltaTime) {
        super.step(deltaTime);
        if(automaticMovedEvent && movedThisStep) {
            updateAttachments(Attachment.Event.Moved);
        }
        movedThisStep = false;
    }
    
    @Override
    public void setPos(PointFloat value) {
        // An equal position leaves the flag alone, so setting the same point triggers no event.
        if(!value.equals(getPos())) {
            movedThisStep = true;
        }
        super.setPos(value);
    }
    
    @Override
    public void postStep(float deltaTime) {
        super.postStep(deltaTime);
    }

    /**
     * Notify attachments of the death and release them if releaseOnDeath is set.
     */
    @Override
    public void kill() {
        super.kill();
        updateAttachments(Attachment.Event.Death);
        if(releaseOnDeath) {
            removeAllAttachments();
        }
    }

    /**
     * Notify attachments of the death and release them if releaseOnDeath is set.
     */
    @Override
    public void die() {
        super.die();
        updateAttachments(Attachment.Event.Death);
        if(releaseOnDeath) {
            removeAllAttachments();
        }
    }

    /** Notify the attachments that an event occured.
     */
    public void updateAttachments(Attachment.Event event) {
        if(!updatesAttachments) {
            return;
        }
        for(Attachment att : attachments) {
            att.updateAttachment(event);
        }
    }

    public void addAttachment(Attachment attachment) {
        attachments.add(attachment);
        // The new attachment gets Moved at once, even when updatesAttachments is false, so it can
        // place itself before the next move.
        attachment.updateAttachment(Attachment.Event.Moved);
    }
    
    public void removeAttachment(Attachment attachment) {
        Iterator<Attachment> it = attachments.iterator();
        Attachment att;
        while(it.hasNext()) {
            att = it.next();
            // Compares identity, not equals; every entry that is this same instance is released
            // and removed.
            if(att == attachment) {
                att.updateAttachment(Attachment.Event.Release);
                it.remove();
            }
        }
    }

    public LinkedList<Attachment> getAttachments() {
        LinkedList<Attachment> attCopy = new LinkedList<Attachment>();
        attCopy.addAll(attachments);
        return attCopy;
    }

    public void removeAllAttachments() {
        Iterator<Attachment> it = attachments.iterator();
        Attachment att;
        while(it.hasNext()) {
            att = it.next();
            // Each attachment is told Release before it leaves the list.
            att.updateAttachment(Attachment.Event.Release);
            it.remove();
        }
    }
    
    public boolean isAttached(Attachment attachment) {
        return attachments.contains(attachment);
    }
}
