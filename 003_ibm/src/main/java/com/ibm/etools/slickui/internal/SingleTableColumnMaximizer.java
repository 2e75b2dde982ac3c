package com.ibm.etools.slickui.internal;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Widget;

/**
 * Listener for SWT.Resize events that programmatically sets the width of the first column of a
 * table with one column to match the table width.
 */
public class SingleTableColumnMaximizer implements DisposeListener, Listener {

   /**
    * Constructor, where the table listened to is specified.
    */
   public SingleTableColumnMaximizer (Table table) {
      super();
      // Registering for dispose lets the listener detach both hooks itself, so callers never have
      // to unregister it.
      table.addListener(SWT.Resize, this);
      table.addDisposeListener(this);
   }

   public void handleEvent (Event event) {
      Widget widget = event.widget;
      if (widget instanceof Table) {
         Table table = (Table)widget;
         // A table with no columns is left alone; getColumn(0) would throw on it.
         if (table.getColumnCount() > 0) {
            TableColumn column = table.getColumn(0);
            // Client area width excludes borders and a vertical scrollbar, so the single column
            // fills the visible space without a horizontal scrollbar.
            column.setWidth(table.getClientArea().width);
         }
      }
   }

   /**
    * Removing both listeners on dispose drops the table's references to this object.
    */
   public void widgetDisposed (DisposeEvent e) {
      e.widget.removeListener(SWT.Resize, this);
      e.widget.removeDisposeListener(this);
   }

}
