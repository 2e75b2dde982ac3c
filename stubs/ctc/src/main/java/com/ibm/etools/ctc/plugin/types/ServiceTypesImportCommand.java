/*
 * Stand-in for com.ibm.etools.ctc.plugin.types.ServiceTypesImportCommand of the older service
 * tooling (not served): the command that imports language types into an XML schema. The project's
 * types import API (com.ibm.adapter.typesimport.impl.TypesImportCommand) is its successor with the
 * same members, so this is that command under the older name.
 */
package com.ibm.etools.ctc.plugin.types;

import com.ibm.adapter.typesimport.impl.TypesImportCommand;

public abstract class ServiceTypesImportCommand extends TypesImportCommand {
}
