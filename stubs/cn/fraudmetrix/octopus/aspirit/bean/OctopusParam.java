// Stand-in for the Octopus data-authorisation SDK's task parameters (SDK not served).
package cn.fraudmetrix.octopus.aspirit.bean;

public class OctopusParam {
    /** Passed back unchanged with the task. */
    public String passbackarams;
    public String identityCode;
}
