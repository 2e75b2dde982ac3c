/*
 * Per-message record in MQWorkbin's table holding the message id, its first work unit and outcome
 * flags.
 */
package com.valredor.connectors.sap.sapalemodule;

public class MQMessageRecord {

    String msgID;
    MQWorkunit workunit;
    boolean SUCCESS = false;
    boolean FAILURE = false;
    boolean UNSUB = false;
    boolean PARTIAL = false;
    MQWorkunit[] workunits;
}
