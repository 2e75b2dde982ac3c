/*
 * Maps a validation status to a decoration icon: the JFace error or warning icon for those
 * severities, otherwise a default option icon loaded from the plugin. The default image is created
 * once per instance and freed by dispose(). The JFace icons come from JFace's shared registry and
 * are not disposed here.
 */
package com.ibm.etools.slickui.validation;

import com.ibm.adapter.j2c.internal.CodegenPlugin;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.graphics.Image;

/**
 * The default implementation of {@link IValidationDecorationProvider} which uses decorator icons
 * to  indicate decoration images for the SlickUI controls.
 *
 */
public class DefaultValidationDecorationProvider implements
      IValidationDecorationProvider {

   /**
    * Created in the constructor; the only image this class owns.
    */
   private Image defaultImage;

   /**
    * Constructor
    */
   public DefaultValidationDecorationProvider() {
      super();
      // Each instance makes a new SWT image, so each instance needs its own dispose() call.
      this.defaultImage = CodegenPlugin
            .getImageDescriptorSlickUI("icons/size16/default_option.gif") //$NON-NLS-1$
            .createImage();

   }

   public void dispose() {
      // Only the owned default image is disposed; registry images stay valid.
      this.defaultImage.dispose();
   }

   public Image getImage(IStatus status) {
      // OK statuses skip straight to the default image.
      if (!status.isOK()) {
         if (status.getSeverity() == IStatus.ERROR) {
            return JFaceResources.getImage(Dialog.DLG_IMG_MESSAGE_ERROR);
         } else if (status.getSeverity() == IStatus.WARNING) {
            return JFaceResources.getImage(Dialog.DLG_IMG_MESSAGE_WARNING);
         }
      }
      // Reached for OK and for non-OK severities other than ERROR and WARNING, such as INFO or
      // CANCEL.
      return this.defaultImage;
   }
}
