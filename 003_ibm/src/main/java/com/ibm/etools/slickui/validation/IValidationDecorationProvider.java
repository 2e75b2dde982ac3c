package com.ibm.etools.slickui.validation;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.graphics.Image;

/**
 * Gives the image that decorates a slick UI entry in the given validation state.
 */
public interface IValidationDecorationProvider {

   /**
    * Returns the image for the status; the provider keeps it and releases it in dispose.
    */
   public Image getImage(IStatus status);

   /**
    * Releases the images the provider created.
    */
   public void dispose();
}
