/*
 * A game object with health that carries attachments, as HealthBar targets.
 */
package PriviLio;

public interface LivingGameObject extends Living,GameObject,HasAttachments {}
