// Stand-in for the OliveApp liveness engine's captured-frames bean (SDK not served).
package com.oliveapp.face.livenessdetectorsdk.livenessdetector.datatype;

public class LivenessDetectionFrames {
    /** JPEG of the last frame, the one the check passed on. */
    public byte[] verificationPackage;
    /** Every captured frame as JPEG: a frame count, then each frame's length and bytes. */
    public byte[] verificationPackageFull;
    /** verificationPackageFull followed by the frame-to-frame motion score (anti-recapture). */
    public byte[] verificationPackageWithFanpaiFull;
}
