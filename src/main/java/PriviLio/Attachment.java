package PriviLio;

/**
 * Attachment is an interface for a GameObject that is linked to another object -
 * the target, which is a HasAttachments object. Changes concerning the link are
 * reported to the Attachment through updateAttachment.
 */
public interface Attachment extends GameObject {

    /**
     * Returns the target of the attachment that holds HasAttachment objects attached to it.
     *
     * @return The target of the attachment that holds the HasAttachment objects.
     */
    public HasAttachments getTarget();

    /**
     * Informs the Attachment that something concerning its link to the target has happened.
     * @param update The event that occurred.
     */
    public void updateAttachment(Event update);

    /**
     * Attachment Event is an enum that represents a situation that causes two game objects (specifically
     * a HasAttachments object and an attachment) to interact with each other. The Death Event represents
     * the death of an object in the link. The Release Event represents the release of the target.
     * Moved represents that the target/host moved.
     */
    public static enum Event {

        /**
         * Death can refer to either object in the link, so handlers should not assume which one
         * died.
         */
        Death, Release, Moved
    }
}
