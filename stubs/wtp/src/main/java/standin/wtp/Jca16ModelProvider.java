/*
 * Stand-in for the Java EE 6 connector model provider of the WTP 3.2 plug-in
 * org.eclipse.jst.j2ee.jca (not served): serves the JCA 1.6 model of a connector module
 * (facet jst.connector 1.6), read afresh from its META-INF/ra.xml on each request.
 */
package standin.wtp;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jst.j2ee.model.IModelProvider;
import org.eclipse.jst.j2ee.model.IModelProviderFactory;
import org.eclipse.jst.j2ee.model.IModelProviderListener;
import org.eclipse.jst.javaee.jca.Connector;
import org.eclipse.jst.javaee.jca.JcaFactory;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class Jca16ModelProvider implements IModelProviderFactory, IModelProvider {

	private final IVirtualComponent component;

	private final List<IModelProviderListener> listeners = new ArrayList<IModelProviderListener>();

	/** For the model provider registry. */
	public Jca16ModelProvider() {
		this(null);
	}

	private Jca16ModelProvider(IVirtualComponent component) {
		this.component = component;
	}

	public IModelProvider create(IProject project) {
		return create(ComponentCore.createComponent(project));
	}

	public IModelProvider create(IVirtualComponent aComponent) {
		return new Jca16ModelProvider(aComponent);
	}

	/**
	 * @return the connector read from META-INF/ra.xml of the module, or, without a descriptor, an
	 *         empty 1.6 connector that is not metadata complete; null if the descriptor is unreadable
	 */
	public Object getModelObject() {
		IFile raXml = component.getRootFolder().getFile("META-INF/ra.xml").getUnderlyingFile(); //$NON-NLS-1$
		if (raXml == null || !raXml.exists()) {
			Connector connector = JcaFactory.eINSTANCE.createConnector();
			connector.setVersion("1.6"); //$NON-NLS-1$
			return connector;
		}
		try {
			InputStream in = raXml.getContents(true);
			try {
				return Jca16Reader.read(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			return null;
		}
	}

	public Object getModelObject(IPath modelPath) {
		return getModelObject();
	}

	/** Runs the change; the model read here is not written back. */
	public void modify(Runnable runnable, IPath modelPath) {
		runnable.run();
	}

	public IStatus validateEdit(IPath modelPath, Object context) {
		return Status.OK_STATUS;
	}

	/**
	 * Listeners are kept but never told of changes here, unlike WTP's model providers, which
	 * notify them when the descriptor changes.
	 */
	public void addListener(IModelProviderListener listener) {
		listeners.add(listener);
	}

	public void removeListener(IModelProviderListener listener) {
		listeners.remove(listener);
	}
}
