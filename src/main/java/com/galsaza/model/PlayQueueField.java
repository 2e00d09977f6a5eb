/*
 * Names the play queue properties a PlayQueueMessage can report.
 */
package com.galsaza.model;

public enum PlayQueueField {
	CurretPlayListName, LoopMode, CurrentIndex;
}
