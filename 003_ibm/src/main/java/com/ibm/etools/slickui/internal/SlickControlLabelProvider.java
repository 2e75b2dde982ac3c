/*
 * Supplies the text and icon for each SlickControlDescriptor row in a JFace table or list viewer.
 * Text comes only from the descriptor's title. The icon comes from the descriptor's control
 * provider: an error icon when its content is invalid, otherwise the descriptor's own image,
 * falling back to the injected decoration provider.
 */
package com.ibm.etools.slickui.internal;

import com.ibm.etools.slickui.SlickControlDescriptor;
import com.ibm.etools.slickui.SlickControlProvider;
import com.ibm.etools.slickui.validation.IValidationDecorationProvider;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

public class SlickControlLabelProvider extends LabelProvider implements
      ITableLabelProvider {

   /**
    * Owned by this label provider once passed in; dispose() disposes it.
    */
   private IValidationDecorationProvider decorationProvider;

   public SlickControlLabelProvider(
                                    IValidationDecorationProvider decoratorProvider) {
      super();
      this.decorationProvider = decoratorProvider;
   }

   /**
    * Disposes any created resources
    */
   public void dispose() {
      // Disposes the decoration provider given to the constructor, so it must not be shared with
      // another label provider that will also dispose it.
      this.decorationProvider.dispose();
   }

   /*
    * (non-Javadoc)
    * 
    * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnImage(java.lang.Object,
    *      int)
    */
   public Image getColumnImage(Object element, int columnIndex) {
      // Any element that is not a SlickControlDescriptor throws ClassCastException; columnIndex is
      // ignored, so every column gets the same image.
      SlickControlDescriptor desc = (SlickControlDescriptor) element;
      Image image = getDescriptorImage(desc);
      return image;
   }

   /*
    * (non-Javadoc)
    * 
    * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnText(java.lang.Object,
    *      int)
    */
   public String getColumnText(Object element, int columnIndex) {
      String text = "";
      // Only column 0 shows the title; other columns get an empty string.
      if (columnIndex == 0) {
         SlickControlDescriptor desc = (SlickControlDescriptor) element;
         text = desc.getTitle();
      }
      return text;
   }

   private Image getDescriptorImage(SlickControlDescriptor desc) {
      SlickControlProvider provider = desc.getControlProvider();
      IStatus status = provider.getValidationState();
      // An invalid provider always shows the JFace error icon, whatever its status; a valid one
      // asks the descriptor for an image matching the status.
      Image descriptorImage = provider.isContentValid() ? desc.getImage(status)
                                                 : JFaceResources.getImage(Dialog.DLG_IMG_MESSAGE_ERROR);
      // A null descriptor image falls back to the decoration provider, which picks an icon by
      // status severity.
      return descriptorImage != null ? descriptorImage : this.decorationProvider.getImage(status);
   }

   /*
    * (non-Javadoc)
    * 
    * @see org.eclipse.jface.viewers.LabelProvider#getImage(java.lang.Object)
    */
   public Image getImage(Object element) {
      // Column 1 is passed, but getColumnImage ignores the index, so the result matches every
      // column.
      return getColumnImage(element, 1);
   }

   /*
    * (non-Javadoc)
    * 
    * @see org.eclipse.jface.viewers.LabelProvider#getText(java.lang.Object)
    */
   public String getText(Object element) {
      return getColumnText(element, 0);
   }

}
