/*
 * Base for a collapsible form section: a wrapping header, an optional toggle, separator and
 * description label, and a client area built by the subclass in createClient. createControl builds
 * these widgets in one composite that SectionLayout stacks top to bottom. The section listens to
 * the JFace font registry from construction until dispose, and re-fonts and relays itself out on
 * any change. Header text, description, collapsibility and the widget factory must be set before
 * createControl, which reads them once.
 */
package com.ibm.etools.webtools.flatui;

import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.ContentViewer;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.swt.widgets.Text;

public abstract class FlatPageSection extends ContentViewer implements IFlatPageSection {

   public static final int SELECTION = 0x1;
   /**
    * Key passed to fWf.getColor for the header label colour.
    */
   private String fHeaderColorKey = "__default__header__";
   /**
    * Width hint applied by setGridData.
    */
   protected static final int WHINT = 200;
   protected static final int LEFT_SEC_WHINT = 110;
   private String fHeaderText;
   protected int fHSpan = 1;

   protected Composite fSectionControl;
   protected Label fHeader;
   protected Control fSeparator;
   private String fDescription;
   protected Composite fParent;
   protected Label fDescriptionLabel;
   protected ToggleControl fToggle;
   protected boolean fReadOnly;

   /**
    * These flags are read by createControl and SectionLayout; changing them after createControl
    * does not add or remove widgets.
    */
   protected boolean fAddSeparator = true;
   protected boolean fDescriptionPainted = true;
   protected final boolean fHeaderPainted = true;
   protected boolean fCollapsable = true;
   /**
    * Remembered so setCollapsed calls made before createControl take effect when the toggle is
    * built.
    */
   private boolean fCollapsed = false;
   /**
    * createControl calls this right away, so it must be non-null by then.
    */
   protected WidgetFactory fWf;


   /**
    * Stacks header (with toggle at its left), separator, description and client vertically, with
    * vspacing pixels between rows.
    */
   class SectionLayout extends Layout {
      // the spacing in vertical direction
      int vspacing = 3;
      int sepHeight = 2;

      /**
       * Width comes from wHint or the client's preferred width. Height comes from hHint or the
       * client's preferred height plus header, separator and description rows. Example with no
       * hints, client 100 high, header 20, separator, description 15: 100+20+3+2+3+15+3 = 146.
       */
      protected Point computeSize(Composite parent, int wHint, int hHint,
            boolean flush) {
         // initialize to wHint and hHint
         int width = 0;
         int height = 0;
         int cwidth = 0;
         int collapsedHeight = 0;

         // A hint of 0 is treated like SWT.DEFAULT, since later checks test for 0.
         if (wHint != SWT.DEFAULT)
            width = wHint;
         if (hHint != SWT.DEFAULT)
            height = hHint;

         cwidth = width;
         if (fSectionControl != null) {
            Point csize = fSectionControl.computeSize(SWT.DEFAULT, SWT.DEFAULT,
                  flush);
            if (width == 0) {
               width = csize.x;
               cwidth = width;
            }
            if (height == 0) {
               height = csize.y;
            }
         }

         Point toggleSize = null;
         if (fCollapsable && fToggle != null) {
            toggleSize = fToggle.computeSize(SWT.DEFAULT, SWT.DEFAULT, flush);
         }
         if (hHint == SWT.DEFAULT && fHeader != null) {
            int hwidth = cwidth;
            if (toggleSize != null) {
               // Leave toggleSize.x + 5 of the width for the toggle
               hwidth = cwidth - toggleSize.x - 5;
            }
            Point hsize = fHeader.computeSize(hwidth, SWT.DEFAULT, flush);
            height += hsize.y;
            // Collapsed height is the header height alone, plus separator and spacing below; for
            // header 20 with a separator it becomes 20+3+2 = 25.
            collapsedHeight = hsize.y;
            height += vspacing;
         }
         if (hHint == SWT.DEFAULT && fAddSeparator) {
            height += sepHeight;
            height += vspacing;
            collapsedHeight = collapsedHeight + vspacing + sepHeight;
         }
         if (hHint == SWT.DEFAULT && fDescriptionPainted
               && fDescriptionLabel != null) {
            Point dsize = fDescriptionLabel.computeSize(cwidth, SWT.DEFAULT,
                  flush);
            height += dsize.y;
            height += vspacing;
         }
         // Toggle selection means collapsed, so the client and description heights are dropped.
         if (fToggle != null && fToggle.getSelection()) {
            // This means that the section client is collapsed
            height = collapsedHeight;
         }
         return new Point(width, height);
      }

      /**
       * Places each child at full client-area width, advancing y past each row; the client gets
       * whatever height is left.
       */
      protected void layout(Composite parent, boolean flush) {
         int width = parent.getClientArea().width;
         int height = parent.getClientArea().height;
         int y = 0;

         Point toggleSize = null;
         if (fCollapsable) {
            // Relies on createControl having made fToggle whenever fCollapsable was true.
            toggleSize = fToggle.computeSize(SWT.DEFAULT, SWT.DEFAULT, flush);
         }

         if(fHeader != null) {
            int availableWidth = width;
            if(toggleSize != null) {
               // Leave toggleSize.x + 5 of the width for the toggle
               availableWidth = width - toggleSize.x - 5;
            }
            
            Point hsize = fHeader.computeSize(availableWidth, SWT.DEFAULT, flush);
            int hx = 0;
            if(fToggle != null && toggleSize != null) {
               // Bottom-aligns the toggle with the header; a 20 high header and a 12 high toggle
               // put the toggle at y+8.
               int ty = y + hsize.y - toggleSize.y;
               // The toggle control is placed at x=0, the header right of it
               fToggle.setBounds(0, ty, toggleSize.x, toggleSize.y);
               hx = toggleSize.x;
            }
            // The header starts right after the toggle and ends 5 pixels short of the right edge.
            fHeader.setBounds(hx, y, availableWidth, hsize.y);
            y += hsize.y + vspacing;
         }
         if (fAddSeparator) {
            if(fSeparator != null) {
               // Height 2 matches sepHeight, keeping layout and computeSize in step.
               fSeparator.setBounds(0, y, width, 2);
               y += sepHeight + vspacing;
            }
         }
         // Description and client keep their old bounds; setCollapsed hides them instead.
         if(fToggle != null && fToggle.getSelection()) {
            // This means that the control is collapsed so no need to run layout on the rest
            return;
         }
         
         if (fDescriptionPainted && fDescriptionLabel != null) {
            Point dsize = fDescriptionLabel.computeSize(width, SWT.DEFAULT,
                  flush);
            fDescriptionLabel.setBounds(0, y, width, dsize.y);
            y += dsize.y + vspacing;
         }
         if (fSectionControl != null) {
            // Can be zero or negative when the parent is shorter than the rows above.
            fSectionControl.setBounds(0, y, width, height - y);
         }
      }
   }

   public FlatPageSection() {
      // On the motif platform no description label is ever created or sized.
      if (SWT.getPlatform().equals("motif")) {
         fDescriptionPainted = false;
      }
      // Removed in dispose(); without that call the registry keeps this section alive.
      JFaceResources.getFontRegistry().addListener(this);
   }

   protected abstract Composite createClient(Composite parent);

   /**
    * Builds the section composite and returns it; getControl returns the client composite instead.
    */
   public Control createControl(Composite parent) {
      fParent = parent;
      Composite secCon = fWf.createComposite(fParent);
      SectionLayout slayout = new SectionLayout();
      secCon.setLayout(slayout);
      // Lets code holding the composite find this section.
      secCon.setData(this);
      Color headerColor = fWf.getColor(getHeaderColorKey());

      int style = SWT.WRAP;
      fHeader = fWf.createHeadingLabel(secCon, getHeaderText(), headerColor,
            style);

      if (fCollapsable) {
         fToggle = new ToggleControl(secCon, 0);
         FontData[] fd = JFaceResources.getBannerFont().getFontData();

         // Uses the first font entry's point height; an empty array would throw.
         if (fd != null) {
            fToggle.setHeight(fd[0].getHeight());
         }
         fToggle.setBackground(fWf.getBackgroundColor());

         fToggle.setActiveDecorationColor(fWf.getHyperlinkColor());
         fToggle.setDecorationColor(fWf.getColor("__compSep"));

         fToggle.setActiveCursor(fWf.getHyperlinkCursor());

         fToggle.setName(getHeaderText());
         fToggle.setDescription(getDescription());

         fToggle.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
               // The toggle's selected state is the collapsed state, and setCollapsed reapplies it
               // to all widgets.
               boolean collapsed = fToggle.getSelection();
               setCollapsed(collapsed);
            }
         });
      }

      if (fAddSeparator) {
         fSeparator = fWf.createCompositeSeparator(secCon);
      }
      if (fDescriptionPainted && fDescription != null) {
         fDescriptionLabel = fWf.createLabel(secCon, fDescription, style);
      }

      // The client must be built after header, separator and description so its z-order and layout
      // slot come last.
      fSectionControl = createClient(secCon);

      // Applies any collapsed state set before the toggle existed.
      setCollapsed(fCollapsed);

      refresh();
      return secCon;
   }

   /**
    * Wraps handleTableSelectionChanged, so subclasses override that hook rather than building
    * their own listener.
    */
   public ISelectionChangedListener createTblSelChngLstnr() {
      ISelectionChangedListener selectionChangedListener = new ISelectionChangedListener() {
         public void selectionChanged(SelectionChangedEvent event) {
            handleTableSelectionChanged(event);
         }
      };
      return selectionChangedListener;
   }

   /**
    * Lays out the client's parent and grandparent; when createClient builds directly in the
    * composite it receives, these are the section composite and the parent given to createControl.
    */
   protected void reflow() {
      if (fSectionControl == null || fSectionControl.isDisposed()) {
         return;
      }
      Composite comp = fSectionControl.getParent();
      if (comp == null || comp.isDisposed()) {
         return;
      }
      comp.layout(true);
      comp = comp.getParent();
      if (comp == null || comp.isDisposed()) {
         return;
      }
      comp.layout(true);
   }

   protected CCombo createCombo(Composite parent, String label) {
      // Create label
      fWf.createLabel(parent, label);

      // Create CCombo
      CCombo combo = fWf.createCCombo(parent);

      GridData gd = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_CENTER);
      combo.setLayoutData(gd);

      return combo;
   }

   protected Text createText(int style, Composite parent, String label) {
      // Create label
      fWf.createLabel(parent, label);

      // Create text field
      Text text = fWf.createText(parent, "", style);
      GridData gd = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_CENTER);
      text.setLayoutData(gd);
      return text;
   }

   protected Text createText(Composite parent, String label) {
      // Defaults the text field to a horizontal span of 1.
      return createText(parent, label, 1);
   }

   protected Text createText(Composite parent, String label, int span) {
      // Create label
      fWf.createLabel(parent, label);

      // Create text field
      Text text = fWf.createText(parent, "");
      GridData gd = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_CENTER);
      gd.horizontalSpan = span;
      text.setLayoutData(gd);
      return text;
   }

   protected Text createText(Composite parent, int span) {
      // In case of second column where only text field exists.
      Text text = fWf.createText(parent, "");
      GridData gd = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_CENTER);
      gd.horizontalSpan = span;
      text.setLayoutData(gd);
      return text;
   }

   /**
    * Only unregisters the font listener; widgets are left to their SWT parents.
    */
   public void dispose() {
      JFaceResources.getFontRegistry().removeListener(this);
   }

   public void doGlobalAction(String actionId) {
   }

   public final String getDescription() {
      return fDescription;
   }

   public String getHeaderColorKey() {
      return fHeaderColorKey;
   }

   public final String getHeaderText() {
      return fHeaderText;
   }

   public boolean isReadOnly() {
      return fReadOnly;
   }

   protected final void setAddSeparator(boolean newAddSeparator) {
      fAddSeparator = newAddSeparator;
   }

   /**
    * Replaces each '\n' with a space and keeps other characters, including '\r'; "a\nb" becomes "a
    * b". A null text throws.
    */
   private String trimNewLines(String text) {
      StringBuffer buff = new StringBuffer();
      for (int i = 0; i < text.length(); i++) {
         char c = text.charAt(i);
         if (c == '\n') {
            buff.append(' ');
         } else {
            buff.append(c);
         }
      }
      return buff.toString();
   }

   /**
    * Only the stored description is trimmed; an existing label receives the original text with its
    * newlines.
    */
   protected void setDescription(String newDescription) {
      fDescription = trimNewLines(newDescription);
      if (fDescriptionLabel != null) {
         fDescriptionLabel.setText(newDescription);
      }
   }

   /**
    * Focus goes to the client's parent composite, not the client itself.
    */
   public void setFocus() {
      if (fSectionControl != null && !fSectionControl.isDisposed()) {
         fSectionControl.getParent().setFocus();
      }
   }

   /**
    * Fills horizontally with a 200-pixel width hint and the section's current horizontal span.
    */
   public void setGridData(Control control) {
      GridData gd = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING);
      gd.widthHint = WHINT;
      gd.horizontalSpan = getHSpan();
      control.setLayoutData(gd);
   }

   protected int getHSpan() {
      return fHSpan;
   }

   protected void setHSpan(int span) {
      fHSpan = span;
   }

   public final void setHeaderColorKey(String newHeaderColorKey) {
      fHeaderColorKey = newHeaderColorKey;
   }

   protected final void setHeaderText(String newHeaderText) {
      fHeaderText = newHeaderText;
      if (fHeader != null) {
         fHeader.setText(fHeaderText);
      }
   }

   public final void setReadOnly(boolean newReadOnly) {
      fReadOnly = newReadOnly;
   }

   /*
    * (non-Javadoc)
    * 
    * @see
    * org.eclipse.jface.util.IPropertyChangeListener#propertyChange(org.eclipse.jface.util.PropertyChangeEvent)
    */
   public void propertyChange(PropertyChangeEvent event) {
      // Runs for any font registry change, not only the banner font.
      if (fHeader != null && !fHeader.isDisposed()) {
         fHeader.setFont(JFaceResources.getBannerFont());
      }
      if (fToggle != null && !fToggle.isDisposed()) {
         FontData[] fd = JFaceResources.getBannerFont().getFontData();

         if (fd != null) {
            // The toggle takes the banner font's point height; its own font is not changed.
            fToggle.setHeight(fd[0].getHeight());
         }
      }
      // reflow relays out the outer composites before the client's own children are laid out
      // again.
      if (fSectionControl != null && !fSectionControl.isDisposed()) {
         reflow();
         fSectionControl.layout(true);
      }
   }

   final public boolean getCollapsable() {
      return fCollapsable;
   }

   /**
    * This is the client built by createClient, or null before createControl.
    */
   public Control getControl() {
      return fSectionControl;
   }

   /**
    * Before createControl only the flag is stored; afterwards the toggle, description and client
    * follow it.
    */
   public void setCollapsed(boolean collapsed) {
      fCollapsed = collapsed;
      if (fToggle != null) {
         fToggle.setSelection(collapsed);
         // reflow runs before the visibility changes.
         reflow();
         if (fDescriptionLabel != null)
            fDescriptionLabel.setVisible(!collapsed);
         if (fSectionControl != null)
            fSectionControl.setVisible(!collapsed);
      }
   }

   final public void setCollapsable(boolean collapsable) {
      fCollapsable = collapsable;
   }

   /**
    * Empty hook, called for each selection change delivered to a listener from
    * createTblSelChngLstnr.
    */
   protected void handleTableSelectionChanged(SelectionChangedEvent e) {

   }
}
