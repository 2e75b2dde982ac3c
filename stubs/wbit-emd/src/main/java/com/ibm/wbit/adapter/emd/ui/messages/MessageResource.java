/*
 * Stand-in for the integration tooling (com.ibm.wbit.*), which no registry serves. Written from
 * the callers in the EIS import/export writer (026): only the members it uses.
 */
package com.ibm.wbit.adapter.emd.ui.messages;

/**
 * The EMD wizard messages of the tooling. The headless host has no wizard texts of its own, so
 * the messages looked up here by name fall back to the EMD plug-in's.
 */
public class MessageResource {
}
