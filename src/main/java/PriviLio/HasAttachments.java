/*
 * Extends GameObject with a list of attachments that can be added, removed, checked and updated
 * with an Attachment.Event.
 */
package PriviLio;

import java.util.LinkedList;

public interface HasAttachments extends GameObject {
	public void addAttachment(Attachment a);
	
	public void removeAttachment(Attachment a);
	
	public LinkedList<Attachment> getAttachments();
	
	public boolean isAttached(Attachment a);
	
	public void updateAttachments(Attachment.Event e);
}
