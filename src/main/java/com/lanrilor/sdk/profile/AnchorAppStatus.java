/*
 * Caches three integer status values for the anchor app: DND status, workspace exit mode and
 * anchor type. Each has a plain getter and setter that store the value unchanged.
 */
package com.lanrilor.sdk.profile;

public class AnchorAppStatus {
    /**
     * Starts at -1, while the other two fields start at 0, until a setter runs.
     */
    public int dndStatus = -1;
    public int workspaceExitMode = 0;
    public int anchorType = 0;

    public void setDNDStatus(int isDnDOnCached) {
        this.dndStatus = isDnDOnCached;
    }

    public void setAnchorAppType(int anchorTypeCached) {
        this.anchorType = anchorTypeCached;
    }

    public void setWorkspaceExitMode(int workspaceExitModeCached) {
        this.workspaceExitMode = workspaceExitModeCached;
    }

    public int getDNDStatus() {
        return this.dndStatus;
    }

    public int getAnchorType() {
        return this.anchorType;
    }

    public int getWorkspaceExitMode() {
        return this.workspaceExitMode;
    }
}
