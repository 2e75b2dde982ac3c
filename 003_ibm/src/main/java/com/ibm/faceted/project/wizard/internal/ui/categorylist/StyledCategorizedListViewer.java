/*
 * Shows the elements returned by a content provider as a vertical, scrollable column of CLabels,
 * where only elements the selector provider marks selectable can be picked by mouse click or by
 * arrow, page, Home and End keys. refresh() rebuilds two parallel vectors, modelElements and
 * visualElements, that share one index; selection, styling and scrolling look up a label through
 * that index. The selection is kept in selectedElements, repainted through the format provider
 * whenever focus changes, and reported to ISelectionChangedListeners. The setters only store
 * values, so refresh() must be called after changing the input or any provider for the list to
 * show it.
 */
package com.ibm.faceted.project.wizard.internal.ui.categorylist;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.runtime.ListenerList;
import org.eclipse.jface.util.SafeRunnable;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/**
 * Implementation of a {@link Composite} containing {@link CLabel}s
 * initialized using {@link IStructuredContentProvider}s.
 * The visual representation of the {@link CLabel}s can be customized
 * by providing an
 * {@link ICategorizedElementFormatProvider}.
 */
public class StyledCategorizedListViewer extends Composite implements MouseListener, KeyListener, FocusListener, ISelectionProvider {

	/**
	 * Style constant (value {@value}) indicating to show all items,
	 * even those which are not selectable (they are categories), which are used to separate
	 * selectable items into groups.
	 */
	public static final int SHOW_CATEGORIES_ALWAYS				= 1 << 28;
	
	/**
	 * Style constant (value {@value}) indicating to show any non selectable items,
	 * only if more than one of this kind of item must be drawn.
	 */
	public static final int SHOW_CATEGORIES_IF_NEEDED			= 1 << 30;

	/**
	 * Style constant (value {@value}) indicating to never show non selectable
	 * items, even when more than one of this kind of element must be drawn.
	 */
	public static final int SHOW_CATEGORIES_NEVER				= 1 << 29;
	
	/**
	 * Chosen once by the constructor; refresh() reads it to decide whether non-selectable items
	 * get labels. Stays SHOW_CATEGORIES_ALWAYS when the style holds none of the three bits.
	 */
	public int showCategoryItems = SHOW_CATEGORIES_ALWAYS;

	/**
	 * Handed unchanged to contentProvider.getElements in refresh(); setInput alone draws nothing.
	 */
	private Object input;
	
	/**
	 * The {@link Composite} holding the {@link CLabel}s
	 */
	private final Composite mainComposite;
	
	/**
	 * visualElements.get(i) is the label for modelElements.get(i); both stay null until the first
	 * refresh() that reaches the drawing step.
	 */
	protected Vector<CLabel> visualElements;
	protected Vector<Object> modelElements;
	/**
	 * Model objects, not labels; it can hold objects that have no label, because setSelection adds
	 * whatever it is given.
	 */
	protected Vector<Object> selectedElements = new Vector<>();

	private LabelProvider labelProvider;
	private ICategorizedElementFormatProvider formatProvider;
	private IStructuredContentProvider contentProvider;
	private ICategorizedSelectorProvider selectorProvider;
	private ICategorizedFilterProvider filterProvider;
	/**
	 * Kept apart from formatProvider so it still gets the selector provider and is disposed after
	 * a custom format provider replaces it.
	 */
	private DefaultCategorizedElementFormatProvider defaultFormatProvider;

	private final ScrolledComposite scrollComposite;
	private ListenerList selectionChangedListeners = new ListenerList();

	/**
	 * Create an instance of the {@link StyledCategorizedListViewer} using the
	 * given parent {@link Composite} and style.
	 * 
	 * @param parent the parent {@link Composite} of the viewer
	 * @param style the style, which may include one of the SHOW_CATEGORIES_* constants
	 */
	public StyledCategorizedListViewer(Composite parent, int style) {
		// The style bits are passed on to Composite unchanged.
		super(parent, style | SWT.SINGLE);
		
		// Checked in this order, so ALWAYS wins over NEVER, and NEVER over IF_NEEDED, when more
		// than one bit is set.
		if( (style & SHOW_CATEGORIES_ALWAYS) != 0 ) {
			this.showCategoryItems = SHOW_CATEGORIES_ALWAYS;
		} else if( (style & SHOW_CATEGORIES_NEVER) != 0 ) {
			this.showCategoryItems = SHOW_CATEGORIES_NEVER;
		} else if( (style & SHOW_CATEGORIES_IF_NEEDED) != 0 ) {
			this.showCategoryItems = SHOW_CATEGORIES_IF_NEEDED;
		}
		
		setLayout(new FillLayout());

		this.scrollComposite = new ScrolledComposite(this, SWT.V_SCROLL);
		// Labels are children of this inner composite, which the ScrolledComposite moves to
		// scroll; reveal() relies on that parent chain.
		this.mainComposite = new Composite(scrollComposite, SWT.NONE);
		GridLayout gridLayout = new GridLayout( 1, true );
		gridLayout.verticalSpacing = 0;
		gridLayout.marginHeight = 0;
		gridLayout.marginWidth = 0;
		this.mainComposite.setLayout(gridLayout);
		
		this.mainComposite.setBackground(parent.getDisplay().getSystemColor( SWT.COLOR_LIST_BACKGROUND ) );
		
		// Key and focus listeners sit on the inner composite, which mouseDown gives focus, so
		// arrow keys and focus styling react only while it holds focus.
		this.mainComposite.addKeyListener(this);
		this.mainComposite.addFocusListener(this);
		// Marks these four traversals as allowed, so Escape, Return and Tab still work while the
		// list has focus.
		this.mainComposite.addListener(SWT.Traverse, new Listener() {
			public void handleEvent( Event e ) {
				switch( e.detail ) {
				case SWT.TRAVERSE_ESCAPE:
				case SWT.TRAVERSE_RETURN:
				case SWT.TRAVERSE_TAB_PREVIOUS:
				case SWT.TRAVERSE_TAB_NEXT:
					// Allow traversal for these keys
					e.doit = true;
					break;
				}
			}
		} );
		// Routed through a listener so the cleanup in widgetDisposed runs when SWT disposes the
		// viewer.
		addDisposeListener( new DisposeListener() {
			public void widgetDisposed( DisposeEvent e ) {
				StyledCategorizedListViewer.this.widgetDisposed( e );	
			}
		});
		defaultFormatProvider = new DefaultCategorizedElementFormatProvider();
		// A custom provider set later replaces this one for styling, but setSelectorProvider still
		// updates the default one.
		this.setFormatProvider(defaultFormatProvider);
		// Scrolledcomposite setup
		scrollComposite.setContent(mainComposite);
		// Expanding both ways fills the viewport with the content, while setMinSize in refresh()
		// makes the vertical scroll bar appear once the content is taller.
		scrollComposite.setExpandHorizontal(true);
		scrollComposite.setExpandVertical(true);
	}
	
	/**
	 * Adds the listener to the collection of listeners
	 * who will be notified when the current {@link StyledCategorizedListViewer}'s
	 * selection changes, by sending it one of the messages
	 * defined in the {@link ISelectionChangedListener}
	 * interface.
	 *
	 * @param listener a selection changed listener
	 */
	public void addSelectionChangedListener(ISelectionChangedListener listener) {
		selectionChangedListeners.add(listener);
	}
	
	/**
	 * Each style method paints a two-color gradient over the full label (a single 100 percent
	 * stop), vertical or horizontal as the provider says; with no format provider the label keeps
	 * its colors.
	 */
	private void applySelectedAndFocusedStyle(CLabel visualElement, Object modelElement) {
		if( formatProvider != null ) {
			visualElement.setBackground(
				new Color[]{
					formatProvider.getSelectedAndFocusedFirstBackgroundColor(modelElement), 
					formatProvider.getSelectedAndFocusedSecondBackgroundColor(modelElement)
				}, 
				new int[]{ 100 },
				formatProvider.useVerticalGradientForSelectedBackground(modelElement));
			visualElement.setForeground(formatProvider.getSelectedAndFocusedForegroundColor(modelElement));
		}
	}

	private void applySelectedAndUnfocusedStyle(CLabel visualElement, Object modelElement) {
		if( formatProvider != null ) {
			visualElement.setBackground(
				new Color[]{
					formatProvider.getSelectedAndUnfocusedFirstBackgroundColor(modelElement), 
					formatProvider.getSelectedAndUnfocusedSecondBackgroundColor(modelElement)
				}, 
				new int[]{ 100 }
				,formatProvider.useVerticalGradientForSelectedBackground(modelElement));
			visualElement.setForeground(formatProvider.getSelectedAndUnfocusedForegroundColor(modelElement));
		}
	}

	private void applyStandardStyle(CLabel visualElement, Object modelElement) {
		if( formatProvider != null ) {
			visualElement.setBackground(
				new Color[]{
					formatProvider.getStandardFirstBackgroundColor(modelElement), 
					formatProvider.getStandardSecondBackgroundColor(modelElement)
				}, 
				new int[]{ 100 }
				,formatProvider.useVerticalGradientForStandardBackground(modelElement));
			visualElement.setForeground(formatProvider.getStandardForegroundColor(modelElement));
		}
	}

	/**
	 * Remove the {@link CLabel}s associated
	 * with this instance
	 */
	public void clearListContents() {
		// Does nothing before the first drawing refresh(). The old selection is restyled before
		// its labels are disposed, then both vectors are emptied together so their indexes stay
		// matched.
		if( visualElements != null ) {
			clearSelection();
			for (CLabel element : visualElements) {
				element.dispose();
				element = null;
			}
			visualElements.clear();
			modelElements.clear();
		}
	}

	private void clearSelection() {
		// Each selected element is repainted with the standard style first, then the set is
		// emptied.
		if( selectedElements == null || selectedElements.size() == 0 ) return;
		Iterator<Object> it = selectedElements.iterator();
		while( it.hasNext() ) {
			Object selectedElement = (Object) it.next();
			deselectVisualElement(selectedElement);
		}
		selectedElements.clear();
	}

	/**
	 * Returns 0 when there is no selector provider. With elements [CatA, a, CatB, b], none
	 * filtered out, the result is 2; if CatB is filtered out, it is 1.
	 */
	private int countNonSelectableDrawableItems(Object[] elements) {
		int drawableItems = 0;
		if( selectorProvider != null ) {
			for (int i = 0; i < elements.length; i++) {
				if( 
					!selectorProvider.isSelectable(elements[i]) &&
					( filterProvider == null || filterProvider.isIncluded(elements[i]) )
				) {
					drawableItems++;
				}
			}
			return drawableItems;
		}
		return drawableItems;
	}


	private void deselectVisualElement(Object modelElementToDeselect) {
		if( modelElementToDeselect == null ) return;
		// indexOf uses equals(), so an equal but distinct object maps to the same label; unknown
		// elements are ignored.
		int index = modelElements.indexOf(modelElementToDeselect);
		if( index == -1 ) return;
		CLabel visualElement = (CLabel) visualElements.get(index);
		applyStandardStyle(visualElement, modelElementToDeselect);
	}
	
	private void fireSelectionChanged( final SelectionChangedEvent event) {
		// Works on a snapshot of the listeners, and SafeRunnable handles an exception from one
		// listener so the rest are still notified.
		Object[] listeners = selectionChangedListeners.getListeners();
		for (int i = 0; i < listeners.length; i++) {
			final ISelectionChangedListener l = (ISelectionChangedListener)listeners[i];
			SafeRunnable.run(new SafeRunnable() {
				public void run() {
					l.selectionChanged(event);
				}
			});
		}
	}
	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.FocusListener#focusGained(org.eclipse.swt.events.FocusEvent)
	 */
	public void focusGained(FocusEvent e) {
		// Repaints every selected element that has a label with the focused style; focusLost
		// mirrors this with the unfocused style.
		CLabel visualElement = null;
		Iterator it = selectedElements.iterator();
		while( it.hasNext() ) {
			Object selectedElement = (Object) it.next();
			if( selectedElement != null ) {
				// An element set through setSelection but absent from the list yields -1 and is
				// skipped.
				int index = modelElements.indexOf(selectedElement);
				if( index == -1 ) continue;
				visualElement = (CLabel) visualElements.get(index);
				applySelectedAndFocusedStyle(visualElement, selectedElement);
			}
		}
	}

	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.FocusListener#focusLost(org.eclipse.swt.events.FocusEvent)
	 */
	public void focusLost(FocusEvent e) {
		CLabel visualElement = null;
		Iterator it = selectedElements.iterator();
		while( it.hasNext() ) {
			Object selectedElement = (Object) it.next();
			if( selectedElement != null ) {
				int index = modelElements.indexOf(selectedElement);
				if( index == -1 ) continue;
				visualElement = (CLabel) visualElements.get(index);
				applySelectedAndUnfocusedStyle(visualElement, selectedElement);
			}
		}
	}
	public IStructuredContentProvider getContentProvider() {
		return contentProvider;
	}

	public ICategorizedFilterProvider getFilterProvider() {
		return this.filterProvider;
	}
	
	private Object getFirstSelectableElement() {
		// Returns null without a selector provider, so keyboard navigation and
		// selectFirstSelectableItem do nothing in that case.
		if( modelElements == null || modelElements.isEmpty() || selectorProvider == null ) {
			return null;
		}
		Iterator<Object> it = modelElements.iterator();
		Object nextItem;
		while( it.hasNext() ) {
			nextItem = it.next();
			if( selectorProvider.isSelectable(nextItem) ) {
				return nextItem;
			}
		}
		return null;
	}
	
	public ICategorizedElementFormatProvider getFormatProvider() {
		return formatProvider;
	}

	public Object getInput() {
		return input;
	}
	
	public LabelProvider getLabelProvider() {
		return labelProvider;
	}
	
	private Object getLastSelectableElement() {
		if( modelElements == null || modelElements.isEmpty() || selectorProvider == null ) {
			return null;
		}
		Object nextItem;
		for( int i = modelElements.size()-1; i >= 0; i-- ) {
			nextItem = modelElements.get(i);
			if( selectorProvider.isSelectable(nextItem) ) {
				return nextItem;
			}
		}
		return null;
	}
	
	private Object getNextSelectableElement(Object currentElement) {
		if( modelElements == null || modelElements.isEmpty() || selectorProvider == null ) {
			return null;
		}
		// An element that is not in the list starts the search from the top, as if nothing were
		// selected. Past the last selectable item the result is null, so the selection does not
		// wrap around.
		int index = modelElements.indexOf(currentElement);
		if( index == -1 ) {
			return getFirstSelectableElement();
		}
		index++; // Consider next item
		for( ; index < modelElements.size(); index++ ) {
			Object next = modelElements.get(index);
			if( selectorProvider.isSelectable(next) ) {
				return next;
			}
		}
		return null;
	}
	
	private Object getPreviousSelectableElement(Object currentElement) {
		if( modelElements == null || modelElements.isEmpty() || selectorProvider == null ) {
			return null;
		}
		int index = modelElements.indexOf(currentElement);
		if( index == -1 ) {
			return getLastSelectableElement();
		}
		// Walks toward index 0 and skips non-selectable category rows; null at the top stops the
		// move.
		index--; // Consider previous item
		for( ; index >= 0; index-- ) {
			Object previous = modelElements.get(index);
			if( selectorProvider.isSelectable(previous) ) {
				return previous;
			}
		}
		return null;
	}

	/**
	 * Returns the current selection for this viewer, not
	 * modifiable.
	 * 
	 * @return the current selection
	 */	
	public ISelection getSelection() {
		// Returns a new StructuredSelection built from a copy of the current elements, so later
		// changes to the viewer do not alter it.
		if( selectedElements == null || selectedElements.isEmpty() ) {
			return StructuredSelection.EMPTY;
		}
		return new StructuredSelection(Arrays.asList(selectedElements.toArray()), null);
	}
	
	public ICategorizedSelectorProvider getSelectorProvider() {
		return this.selectorProvider;
	}
	
	public void keyPressed(KeyEvent e) {
		// Also guards the case where refresh() has not drawn yet, so modelElements is null.
		if( modelElements == null || modelElements.isEmpty() ) {
			return;
		}
		Object nextItemToSelect = null;
		int keyCode = e.keyCode;
		Object firstSelectedItem = null;
		// PAGE_UP and PAGE_DOWN move one selectable item, like the arrows; only the first selected
		// element is used as the starting point, so a multi-element selection collapses to one.
		switch( keyCode ) {
		case SWT.ARROW_UP:
		case SWT.PAGE_UP:
			// Get the first item selected
			firstSelectedItem = ((StructuredSelection) getSelection()).getFirstElement();
			if( firstSelectedItem == null ) {
				nextItemToSelect = getLastSelectableElement();
			} else {
				nextItemToSelect = getPreviousSelectableElement(firstSelectedItem);
			}
			break;
		case SWT.ARROW_DOWN:
		case SWT.PAGE_DOWN:
			// Get the first item selected
			firstSelectedItem = ((StructuredSelection) getSelection()).getFirstElement();
			if( firstSelectedItem == null ) {
				nextItemToSelect = getFirstSelectableElement();
			} else {
				nextItemToSelect = getNextSelectableElement(firstSelectedItem);
			}
			break;
		case SWT.HOME:
			nextItemToSelect = getFirstSelectableElement();
			break;
		case SWT.END:
			nextItemToSelect = getLastSelectableElement();
			break;
		}
		// Unhandled keys and moves past either end leave the selection and listeners untouched.
		if( nextItemToSelect != null ) {
			clearSelection();
			// Uses the focused style, since key events reach here only while the inner composite
			// has focus.
			CLabel selectedVisualElement = selectVisualElement(nextItemToSelect, true);
			reveal(selectedVisualElement);
			selectedElements.add(nextItemToSelect);
			fireSelectionChanged( new SelectionChangedEvent(this, getSelection()) );
		}
	}
	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.KeyListener#keyReleased(org.eclipse.swt.events.KeyEvent)
	 */
	public void keyReleased(KeyEvent e) {}
	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.MouseListener#mouseDoubleClick(org.eclipse.swt.events.MouseEvent)
	 */
	public void mouseDoubleClick(MouseEvent e) {}
	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.MouseListener#mouseDown(org.eclipse.swt.events.MouseEvent)
	 */
	public void mouseDown(MouseEvent e) {
		// Focus is taken before the old selection is cleared, so the focusGained repaint runs on
		// the old selection and the new one is then painted focused.
		mainComposite.setFocus();
		// Only labels of selectable items have this listener, so the source is always one of those
		// labels; the index check still guards a label no longer in the list.
		CLabel currentVisualElement = (CLabel) e.getSource();
		int index = visualElements.indexOf(currentVisualElement);
		if( index == -1 ) return;
		clearSelection();
		Object element = modelElements.elementAt(index);
		CLabel selectedVisualElement = selectVisualElement(element, true);
		reveal(selectedVisualElement);
		selectedElements.add(element);
		fireSelectionChanged( new SelectionChangedEvent(this, getSelection()) );
	}

	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.MouseListener#mouseUp(org.eclipse.swt.events.MouseEvent)
	 */
	public void mouseUp(MouseEvent e) {}
	public void refresh() {
		// A rebuild always drops the selection, and no selection event is fired for that.
		clearSelection();
		clearListContents();
		if( contentProvider == null ) {
			return;
		}
		Object[] elements = contentProvider.getElements(input);
		if( elements != null ) {
			// Example for SHOW_CATEGORIES_IF_NEEDED: elements [Cat, a, b] give one drawable
			// category, so Cat is hidden and only a and b are shown; [Cat1, a, Cat2, b] give two,
			// so all four are drawn.
			boolean drawNonSelectableItems = true;
			if( showCategoryItems == SHOW_CATEGORIES_NEVER ) {
				drawNonSelectableItems = false;
			} else if( showCategoryItems == SHOW_CATEGORIES_IF_NEEDED ) {
				int drawableItems = countNonSelectableDrawableItems(elements);
				if( drawableItems <= 1 ) {
					drawNonSelectableItems = false;
				}
			}
			// With no selector provider and categories hidden, the list stays empty, because
			// clearListContents already emptied it and no new vectors are made.
			if( selectorProvider == null && !drawNonSelectableItems ) {
				// if the selector provider is null, then there
				// are no selectable items
				return;
			}
			modelElements = new Vector<Object>();
			visualElements = new Vector<CLabel>();
			// Add the elements to the mainComposite
			CLabel label;
			// Without a selector provider every included element is drawn, but each as a
			// non-clickable SHADOW_OUT label.
			for (final Object modelElement : elements) {
				if( filterProvider == null || filterProvider.isIncluded(modelElement) ) {
					if( 
						selectorProvider == null ||
						selectorProvider.isSelectable(modelElement) ||
						drawNonSelectableItems
					) {
						modelElements.add(modelElement);
						label = null;
						// Items which are not selectable also do not handle mouse events
						if( 
							selectorProvider != null && 
							selectorProvider.isSelectable(modelElement)
						) {
							label = new CLabel(mainComposite, SWT.NONE);
							label.addMouseListener(this);
						} else {
							label = new CLabel(mainComposite, SWT.SHADOW_OUT);
						}
						if( labelProvider != null ) {
							label.setImage(labelProvider.getImage(modelElement));
							label.setText(labelProvider.getText(modelElement));
						} else {
							label.setText(modelElement.toString());
						}
						// The standard style is applied here; selection styles are applied later
						// by index, which works only because the model and label are added at the
						// same position.
						applyStandardStyle(label, modelElement);
						if( formatProvider != null ) {
							label.setFont(formatProvider.getFont(modelElement));
						}
						GridData gridData = new GridData();
						gridData.horizontalAlignment = SWT.FILL;
						gridData.grabExcessHorizontalSpace = true;
						label.setLayoutData(gridData);
						// The 10 pixel left margin is applied to every row, categories included.
						label.setLeftMargin(10);
						visualElements.add(label);
					}
				}
			}
			// Attempt to resize the Scrolled Composite
			final Point minSize = this.computeSize(SWT.DEFAULT, SWT.DEFAULT);
			scrollComposite.setMinSize(minSize.x, minSize.y);
		}
	}


	/**
	 * Removes the listener from the collection of listeners
	 * who will be notified when the current {@link StyledCategorizedListViewer}'s
	 * selection changes.
	 *
	 * @param listener a selection changed listener
	 */
	public void removeSelectionChangedListener(ISelectionChangedListener listener) {
		selectionChangedListeners.remove(listener);
	}

	private void reveal(CLabel visualElement) {
		if( visualElement == null ) return;
		// containerBounds.y is the inner composite's offset in the viewport; it turns negative as
		// the content scrolls down. Their sum gives the row's top as seen in the viewport.
		Rectangle containerBounds = visualElement.getParent().getBounds();
		Rectangle elementBounds = visualElement.getBounds();
		// Row starts above the visible area: scroll so its top lines up with the viewport top.
		if( containerBounds.y + elementBounds.y < 0 ) {
			scrollComposite.setOrigin(containerBounds.x, elementBounds.y);
		} else {
			Rectangle scrollAreaBounds = scrollComposite.getBounds();
			// Example: container y -40, row y 220, height 20, viewport y 0, height 180 gives
			// -40+220+20-180 = 20 pixels hidden below, so the origin becomes 40+20 = 60. A fully
			// visible row gives 0 or less, and nothing scrolls.
			int exceededPixels = 
				containerBounds.y + elementBounds.y + elementBounds.height - 
				(scrollAreaBounds.y + scrollAreaBounds.height);
			if( exceededPixels > 0 ) {
				scrollComposite.setOrigin(scrollAreaBounds.x, -containerBounds.y + exceededPixels);
			}
		}
		
	}
	
	public void selectFirstSelectableItem() {
		Object firstItem = getFirstSelectableElement();
		if( firstItem != null ) {
			clearSelection();
			// Painted with the unfocused style, whatever the real focus is; the next focus change
			// repaints it.
			CLabel selectedVisualElement = selectVisualElement(firstItem, false);
			reveal(selectedVisualElement);
			selectedElements.add(firstItem);
			fireSelectionChanged( new SelectionChangedEvent(this, getSelection()) );
		}
	}
	
	/**
	 * Returns the label so callers can pass it to reveal(); null when the element has no label,
	 * which reveal() accepts.
	 */
	private CLabel selectVisualElement(Object modelElementToSelect, boolean hasFocus) {
		if( modelElementToSelect == null ) return null;
		int index = modelElements.indexOf(modelElementToSelect);
		if( index == -1 ) return null;
		
		CLabel visualElement = (CLabel) visualElements.get(index);
		
		if( hasFocus ) {
			applySelectedAndFocusedStyle(visualElement, modelElementToSelect);
		} else {
			applySelectedAndUnfocusedStyle(visualElement, modelElementToSelect);
		}
		
		return visualElement;
	}
	public void setContentProvider(IStructuredContentProvider contentProvider) {
		this.contentProvider = contentProvider;
	}

	public void setFilterProvider( ICategorizedFilterProvider filterProvider ) {
		this.filterProvider = filterProvider;
	}
	
	public void setFormatProvider(ICategorizedElementFormatProvider formatProvider) {
		this.formatProvider = formatProvider;
	}	
	
	public void setInput(Object input) {
		this.input = input;
	}

	public void setLabelProvider(LabelProvider labelProvider) {
		this.labelProvider = labelProvider;
	}
	
	/**
	 * Any ISelection that is not a StructuredSelection fails at the cast below.
	 */
	public void setSelection(ISelection selection) {
		clearSelection();
		if( selection == null || selection.isEmpty() ) {
			return;
		}
		StructuredSelection sel = (StructuredSelection) selection;
		CLabel selectedElement;
		boolean firstElementSelected = false;
		Object modelElementToSelect;
		// Elements with no label are still kept as selected; only the first non-null element is
		// passed to reveal(), even when it has no label. Listeners get the given selection object,
		// not the viewer's copy.
		for( Iterator<Object> it = sel.iterator(); it.hasNext(); ) {
			modelElementToSelect = it.next();
			if( modelElementToSelect != null ) {
				selectedElement = selectVisualElement(modelElementToSelect, false);
				if( !firstElementSelected ) {
					reveal(selectedElement);
					firstElementSelected = true;
				}
				selectedElements.add(modelElementToSelect);
			}
		}
		fireSelectionChanged( new SelectionChangedEvent(this, sel));
	}

	public void setSelectorProvider(ICategorizedSelectorProvider selectorProvider) {
		this.selectorProvider = selectorProvider;
		// Forwarded even while a custom format provider is active, so the default provider can
		// still tell categories apart if it is restored.
		this.defaultFormatProvider.setSelectorProvider(selectorProvider);
	}
	
	/**
	 * Releases the labels and drops every collection; afterwards most methods of this viewer would
	 * fail on the nulled fields.
	 */
	void widgetDisposed(DisposeEvent e) {
		clearListContents();
		clearSelection();
		selectionChangedListeners.clear();
		selectionChangedListeners = null;
		visualElements = null;
		modelElements = null;
		selectedElements = null;
		// Whatever format provider is set is disposed here, so one passed to setFormatProvider is
		// owned by the viewer; the identity check avoids disposing the default provider twice.
		formatProvider.dispose();
		if( formatProvider != defaultFormatProvider ) {
			defaultFormatProvider.dispose();
		}
		formatProvider = null;
		defaultFormatProvider = null;
	}

}
