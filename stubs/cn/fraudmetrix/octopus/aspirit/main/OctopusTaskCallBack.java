// Stand-in for the Octopus data-authorisation SDK's callback (SDK not served).
package cn.fraudmetrix.octopus.aspirit.main;

public interface OctopusTaskCallBack {
    /** code 0 with the new task's id, otherwise an OctopusManager.CODE_* failure and a null id. */
    void onCallBack(int code, String taskId);
}
