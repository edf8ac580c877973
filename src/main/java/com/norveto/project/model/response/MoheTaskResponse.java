/*
 * An empty response type: no fields, no methods, nothing stored.
 */
package com.norveto.project.model.response;

public class MoheTaskResponse {
}
