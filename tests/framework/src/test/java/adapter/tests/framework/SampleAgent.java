package adapter.tests.framework;

import com.ibm.adapter.framework.api.IDiscoveryAgent;
import com.ibm.adapter.framework.api.IImportEnvironment;
import com.ibm.adapter.framework.api.IImportResult;
import com.ibm.adapter.framework.api.ImportException;
import com.ibm.adapter.framework.api.query.IResultNode;
import com.ibm.adapter.framework.api.query.IResultNodeResponse;
import com.ibm.adapter.framework.api.query.IResultNodeSelection;
import com.ibm.adapter.framework.api.query.ISearchTree;
import com.ibm.adapter.framework.common.QnameHelper;
import com.ibm.adapter.framework.spi.BaseDiscoveryAgent;
import com.ibm.adapter.framework.spi.BaseDiscoveryAgentMetaData;
import com.ibm.adapter.framework.spi.ImportResult;
import com.ibm.adapter.framework.spi.query.BaseResultNode;
import com.ibm.adapter.framework.spi.query.BaseResultNodeResponse;
import com.ibm.adapter.framework.spi.query.BaseResultNodeSelection;
import com.ibm.adapter.framework.spi.query.BaseSearchTree;
import com.ibm.propertygroup.api.IPropertyGroup;
import com.ibm.propertygroup.api.ISingleValuedProperty;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;

/**
 * Test agent of the older framework generation: its search tree lists the comma-separated names
 * of its "Text" initialize property; the import result holds the selected name.
 */
public class SampleAgent extends BaseDiscoveryAgent {

	static final String KIND = "test/framework:SampleKind";

	String text;
	IImportResult parent;

	public SampleAgent() {
		setMetaData(new BaseDiscoveryAgentMetaData(QnameHelper.createQName("test/framework:SampleAgent"), "Sample agent",
				"Lists comma-separated names", QnameHelper.createQName(KIND), 3));
		try {
			BasePropertyGroup group = new BasePropertyGroup("Init", "Init", "Initialize properties");
			group.addProperty(new BaseSingleValuedProperty("Text", "Text", "Names", String.class, group));
			setInitializeProperties(group);
		} catch (CoreException e) {
			throw new IllegalStateException(e);
		}
	}

	public void initialize(IImportEnvironment environment, IPropertyGroup initProperties) throws ImportException {
		text = ((ISingleValuedProperty) initProperties.getProperty("Text")).getValueAsString();
	}

	public void initialize(IImportEnvironment environment, IPropertyGroup initProperties, IImportResult parent)
			throws ImportException {
		initialize(environment, initProperties);
		this.parent = parent;
	}

	public IDiscoveryAgent newInstance() {
		return new SampleAgent();
	}

	public ISearchTree getSearchTree() {
		return new BaseSearchTree() {
			public IResultNodeSelection createResultNodeSelection() {
				return new BaseResultNodeSelection() {
					protected boolean acceptAddition(IResultNode node) {
						return internalSelection.isEmpty();
					}
				};
			}

			public IResultNode getResultNode(String location, IImportEnvironment env) {
				return null;
			}

			public IResultNodeResponse performQuery(IPropertyGroup properties, IImportEnvironment env) {
				List nodes = new ArrayList();
				String[] names = text.split(",");
				for (int i = 0; i < names.length; i++) {
					BaseResultNode node = new BaseResultNode();
					node.setName(names[i]);
					node.setData(names[i]);
					node.setSelectable(true);
					node.setType(IResultNode.IResultNodeType.OBJECT);
					nodes.add(node);
				}
				return new BaseResultNodeResponse(nodes, "");
			}
		};
	}

	public IImportResult performImport(IImportEnvironment environment, IResultNodeSelection selection,
			IPropertyGroup importParameters) throws ImportException {
		ImportResult result = new ImportResult();
		result.setImportKind(QnameHelper.createQName(KIND));
		result.setImportData(selection.getSelection()[0].getData());
		return result;
	}

	public void close() {
	}
}
