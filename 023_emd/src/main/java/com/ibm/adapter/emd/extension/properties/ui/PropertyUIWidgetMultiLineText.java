/*
 * Replaces the single-line text of PropertyUIWidgetText with a scrollable multi-line field about
 * three text lines high, and aligns the label to the field's top edge; the constructors only
 * forward to the superclass.
 */
package com.ibm.adapter.emd.extension.properties.ui;

import com.ibm.propertygroup.IProperty;
import com.ibm.propertygroup.ui.internal.utilities.IPropertyUIWidgetFactory;
import com.ibm.propertygroup.ui.internal.utilities.PropertyUIWidgetInfo;
import com.ibm.propertygroup.ui.internal.widgets.PropertyUIWidgetText;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

/**
 * Multiline text property ui widget
 */
public class PropertyUIWidgetMultiLineText extends PropertyUIWidgetText {

	/**
	 * Constructor
	 * 
	 * @param pro
	 * @param factory
	 * 
	 */
	public PropertyUIWidgetMultiLineText(IProperty pro, IPropertyUIWidgetFactory factory) {
		super(pro, factory);
	}

	/**
	 * Constructor
	 * 
	 * @param pro
	 * @param factory
	 * @param columnNumber
	 * 
	 */
	public PropertyUIWidgetMultiLineText(IProperty pro, IPropertyUIWidgetFactory factory, int columnNumber) {
		super(pro, factory, columnNumber);
	}

	/**
	 * Constructor
	 * 
	 * @param pro
	 * @param factory
	 * @param columnNumber
	 * @param info
	 */
	public PropertyUIWidgetMultiLineText(IProperty pro, IPropertyUIWidgetFactory factory, int columnNumber, PropertyUIWidgetInfo info) {
		super(pro, factory, columnNumber, info);
	}
	
	protected void createText(Composite parent) {
		// A style of -1 means the factory's border style is used, and any other value replaces it;
		// both branches add multi-line and both scroll bars.
		if (widgetStyle_ == -1)
			textContentAssist_ = factory_.createTextWithContentAssist(parent,
					factory_.getBorderStyle() | SWT.MULTI | SWT.H_SCROLL
							| SWT.V_SCROLL, null);
		else
			textContentAssist_ = factory_.createTextWithContentAssist(parent,
					widgetStyle_ | SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL,
					null);

		text_ = textContentAssist_.getTextField();

	    GridData gd = new GridData(SWT.FILL, SWT.FILL, true, true);
	    // The small width hint keeps the field's preferred width low, so the filled grid cell, not
	    // the text content, sets its width.
	    gd.widthHint = 10;
	    // for multiline text, set the height hint to 3 lines high
	    GC gc = new GC(text_);
	    int h = gc.getFontMetrics().getHeight();
	    // The height follows the current font: a font height of 15 pixels gives a hint of 45.
	    gd.heightHint =  h * 3;
	    // The GC holds a native resource needed only for this measurement, so it is released right
	    // after use.
	    gc.dispose();
		text_.setLayoutData(gd);
		addHoverManager(text_, property_.getDescription());

		if (propertyType_ != null && propertyType_.isSensitive())
			text_.setEchoChar('*');
	}

	@Override
	protected void createLabel(Composite parent) {
		super.createLabel(parent);
		GridData gd = ((GridData) label_.getLayoutData());
		// The label's GridData comes from the superclass; aligning it to the top keeps it level
		// with the first line of the taller field.
		gd.verticalAlignment = SWT.TOP;
	}

}
