/*
 * An Ant logger that also copies each message passed to log into an Eclipse console named "Ant
 * Output"; each instance creates and registers its own console.
 */
package com.ibm.adapter.command.ant;

import org.apache.tools.ant.DefaultLogger;
import org.eclipse.ui.console.ConsolePlugin;
import org.eclipse.ui.console.IConsole;
import org.eclipse.ui.console.MessageConsole;
import org.eclipse.ui.console.MessageConsoleStream;

public class BatchImportConsoleLogger extends DefaultLogger {
    
    private MessageConsoleStream consoleStream;
    
    public BatchImportConsoleLogger() {
        MessageConsole console = new MessageConsole("Ant Output", null); //$NON-NLS-1$
        consoleStream = console.newMessageStream();
        ConsolePlugin.getDefault().getConsoleManager().addConsoles(
            new IConsole[] {console});
    }
    
    @Override
    protected void log(String message) {
        // The parent still writes to its usual output, and the console gets the same text.
        super.log(message);
        consoleStream.println(message);
    }

}
