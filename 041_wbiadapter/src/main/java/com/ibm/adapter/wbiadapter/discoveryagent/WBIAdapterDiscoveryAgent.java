/*
 * Implements a discovery agent whose lifecycle runs constructor, initialize, then getSearchTree or
 * performImport, then close. The constructor installs metadata and an initialize property group.
 * initialize checks that the configured file and schema directory exist, either on disk or in the
 * workspace, and stores their resolved paths. It then feeds those paths to a
 * GeneratorConfiguration and caches the supported business objects it reports. The search tree is
 * built from that cache, and an import wraps the generator configuration and the caller's selected
 * nodes in a two-branch result tree, with the isInitialized flag gating both calls and close
 * clearing all state.
 */
package com.ibm.adapter.wbiadapter.discoveryagent;

import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.IDiscoveryAgent;
import com.ibm.adapter.framework.IEnvironment;
import com.ibm.adapter.framework.IImportResult;
import com.ibm.adapter.framework.IResultNode;
import com.ibm.adapter.framework.IResultNodeSelection;
import com.ibm.adapter.framework.ISearchTree;
import com.ibm.adapter.framework.spi.discovery.BaseDiscoveryAgent;
import com.ibm.adapter.wbiadapter.plugin.WBIAdapterDiscoveryAgentPlugin;
import com.ibm.adapter.wbiadapter.plugin.WBIAdapterLogFacility;
import com.ibm.adapter.wbiadapter.properties.WBIAdapterConfigFileProperty;
import com.ibm.adapter.wbiadapter.properties.WBIAdapterInitializePropertyGroup;
import com.ibm.adapter.wbiadapter.properties.WBIAdapterSchemaDirectoryProperty;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.wbit.wbiadapter.generator.GeneratorConfiguration;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;

public class WBIAdapterDiscoveryAgent extends BaseDiscoveryAgent {

	/**
	 * Created fresh on each successful initialize and read by performImport for its
	 * ApplicationName property; null before initialize and after close.
	 */
	private GeneratorConfiguration generatorConfiguration = null;

	/**
	 * Set only at the very end of initialize, so any validation or generator failure leaves it
	 * false; getSearchTree and performImport refuse to run while it is false.
	 */
	private boolean isInitialized = false;

	public static final String copyright = "Licensed Material - Property of Acme "
			+ " 5724-I66 (C) Copyright Acme Corporation 2005, 2011 - All Rights Reserved. "
			+ "Note to U.S. Government Users Restricted Rights - Use, duplication"
			+ " or disclosure restricted by GSA ADP Schedule Contract with Acme Corp."
					.intern();

	/**
	 * Taken from the generator's SupportedBOs property and handed as-is to each new search tree.
	 */
	private HashMap supportedBOs = null;

	/**
	 * Resolved path of the schema directory, written by validateSchemaDir; when the initialize
	 * properties carry no schema directory it keeps its earlier value, which is null on a fresh
	 * agent.
	 */
	private String schemaDirPath = null;

	/**
	 * Resolved path of the configuration file, written by validateConfigFile; when no config file
	 * property is set it keeps its earlier value, null on a fresh agent.
	 */
	private String configFilePath = null;

	/**
	 * Checked and runtime failures while building the initialize property group are both logged
	 * and rethrown as BaseException, so callers see a single exception type.
	 */
	public WBIAdapterDiscoveryAgent() throws BaseException {
		if (WBIAdapterLogFacility.trace)
			WBIAdapterLogFacility.TrcEntry();

		WBIAdapterDiscoveryAgentMetaData metaData = new WBIAdapterDiscoveryAgentMetaData();
		setMetaData(metaData);

		try {
			IPropertyGroup initializeProperties = new WBIAdapterInitializePropertyGroup();
			setInitializeProperties(initializeProperties);
		} catch (CoreException e) {
			WBIAdapterLogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			throw BaseException
					.createException(
							WBIAdapterDiscoveryAgentPlugin
									.getString("ERROR_CREATING_INITIALIZE_PROPERTIES"),
							e);
		} catch (RuntimeException e) {
			WBIAdapterLogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			throw BaseException
					.createException(
							WBIAdapterDiscoveryAgentPlugin
									.getString("ERROR_CREATING_INITIALIZE_PROPERTIES"),
							e);
		} finally {
			if (WBIAdapterLogFacility.trace)
				WBIAdapterLogFacility.TrcExit();
		}
	}

	/**
	 * Returns a fresh, uninitialized agent; a BaseException from the constructor passes through
	 * unchanged, while only runtime exceptions are logged and wrapped here.
	 */
	public IDiscoveryAgent newInstance() throws BaseException {
		if (WBIAdapterLogFacility.trace)
			WBIAdapterLogFacility.TrcEntry();

		IDiscoveryAgent agent = null;

		try {
			agent = new WBIAdapterDiscoveryAgent();
			return agent;
		} catch (RuntimeException e) {
			WBIAdapterLogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			throw BaseException
					.createException(
							WBIAdapterDiscoveryAgentPlugin
									.getString("ERROR_CREATING_NEW_ODA_INSTANCE",
											"DA_DISPLAYNAME"), e);
		} finally {
			if (WBIAdapterLogFacility.trace)
				WBIAdapterLogFacility.TrcExit();
		}
	}

	/**
	 * Validates its inputs, resolves the two paths, then builds the generator configuration;
	 * runtime failures anywhere are logged and rewrapped, while BaseExceptions from the helpers
	 * propagate as they are.
	 */
	public void initialize(IEnvironment environment,
			IPropertyGroup initializeProperties) throws BaseException {

		if (WBIAdapterLogFacility.trace)
			WBIAdapterLogFacility.TrcEntry();

		try {
			if (environment == null) {
				throw BaseException
						.createException(WBIAdapterDiscoveryAgentPlugin
								.getString("ENVIRONMENT_NOT_INITIALIZED"),
								null);
			}

			if (initializeProperties == null) {
				throw BaseException
						.createException(WBIAdapterDiscoveryAgentPlugin
								.getString("INITIALIZE_PROPERTIES_NOT_INITIALIZED"),
								null);
			}

			// Only this adapter's own property group is accepted, because the lookups below cast
			// its entries to this adapter's specific property types.
			if (!(initializeProperties instanceof WBIAdapterInitializePropertyGroup)) {
				throw BaseException
						.createException(WBIAdapterDiscoveryAgentPlugin
								.getString("INVALID_INITIALIZE_PROPERTIES"),
								null);
			}

			WBIAdapterConfigFileProperty configFileProperty = (WBIAdapterConfigFileProperty) initializeProperties
					.getProperty(WBIAdapterDiscoveryAgentPlugin
							.getString("CONFIG_FILE_EXTENSION_NAME"));

			// Validation also records the resolved path in configFilePath, so it has to run before
			// initializeGeneratorConfiguration reads that field.
			if (configFileProperty != null && configFileProperty.getValue() != null) {
				validateConfigFile((URI)configFileProperty.getValue());
			}

			WBIAdapterSchemaDirectoryProperty schemaDirProperty = (WBIAdapterSchemaDirectoryProperty) initializeProperties
					.getProperty(WBIAdapterDiscoveryAgentPlugin
							.getString("SCHEMA_DIRECTORY_NAME"));

			if (schemaDirProperty != null && schemaDirProperty.getValue() != null) {
				validateSchemaDir((URI)schemaDirProperty.getValue());
			}

			// Runs after both validations so the generator receives the resolved paths rather than
			// the raw URIs.
			initializeGeneratorConfiguration();

			isInitialized = true;

		} catch (RuntimeException e) {
			WBIAdapterLogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			throw BaseException.createException(e.getLocalizedMessage(), e);
		} finally {
			if (WBIAdapterLogFacility.trace)
				WBIAdapterLogFacility.TrcExit();
		}
	}

	/**
	 * This variant, which receives an earlier import result, is not supported and always throws.
	 */
	public void initialize(IEnvironment environment,
			IPropertyGroup configurationProperties, IImportResult importResult)
			throws BaseException {
		throw BaseException
				.createException(WBIAdapterDiscoveryAgentPlugin
						.getString("FUNCTION_NOT_SUPPORTED"), null);
	}

	public ISearchTree getSearchTree() throws BaseException {
		if (WBIAdapterLogFacility.trace)
			WBIAdapterLogFacility.TrcEntry();

		try {
			if (!isInitialized) {
				throw BaseException
						.createException(WBIAdapterDiscoveryAgentPlugin
								.getString("INITIALIZATION_REQUIRED",
										"DA_DISPLAYNAME"), null);
			}
			// Each call builds a new tree over the cached supported business objects.
			ISearchTree searchTree = new WBIAdapterSearchTree(supportedBOs);
			return searchTree;
		} catch (RuntimeException e) {
			WBIAdapterLogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			throw BaseException.createException(e.getLocalizedMessage(), e);
		} finally {
			if (WBIAdapterLogFacility.trace)
				WBIAdapterLogFacility.TrcExit();
		}
	}

	public IImportResult performImport(IEnvironment environment,
			IResultNodeSelection selection) throws BaseException {
		if (WBIAdapterLogFacility.trace)
			WBIAdapterLogFacility.TrcEntry();

		try {
			if (environment == null) {
				throw BaseException
						.createException(WBIAdapterDiscoveryAgentPlugin
								.getString("ENVIRONMENT_NOT_INITIALIZED"),
								null);
			}

			if (!isInitialized) {
				throw BaseException
						.createException(WBIAdapterDiscoveryAgentPlugin
								.getString("INITIALIZATION_REQUIRED"), null);
			}

			IResultNode[] nodes = selection.getSelection();
			// Both a null and an empty selection are rejected before any result nodes are built.
			if (nodes == null || nodes.length <= 0) {
				throw BaseException
						.createException(WBIAdapterDiscoveryAgentPlugin
								.getString("NO_SELECTED_NODES"), null);
			}

			// The result is an unnamed root with two children, one holding the generator
			// configuration and one the selected nodes array; with an ApplicationName of Orders
			// they are named Orders Generator Configuration and Orders Selected Nodes.
			WBIAdapterResultNode root;
			root = new WBIAdapterResultNode();

			// The two-argument node constructor passes a null type, so these nodes only carry name
			// and data and get no configuration properties.
			WBIAdapterResultNode node = new WBIAdapterResultNode(
					(String) generatorConfiguration
							.getProperty("ApplicationName")
							+ " Generator Configuration", generatorConfiguration);
			root.addChild(node);

			node = new WBIAdapterResultNode(
					(String) generatorConfiguration
							.getProperty("ApplicationName")
							+ " Selected Nodes", nodes);
			root.addChild(node);

			WBIAdapterImportResult result = new WBIAdapterImportResult(root);
			return result;
		} catch (RuntimeException e) {
			WBIAdapterLogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			throw BaseException.createException(e.getLocalizedMessage(), e);
		} finally {
			if (WBIAdapterLogFacility.trace)
				WBIAdapterLogFacility.TrcExit();
		}
	}

	/**
	 * Resetting the flag and fields makes later getSearchTree and performImport calls fail until
	 * initialize runs again.
	 */
	public void close() {
		if (WBIAdapterLogFacility.trace)
			WBIAdapterLogFacility.TrcEntry();

		isInitialized = false;
		generatorConfiguration = null;
		supportedBOs = null;
		schemaDirPath = null;
		configFilePath = null;

		if (WBIAdapterLogFacility.trace)
			WBIAdapterLogFacility.TrcExit();
	}

	/**
	 * Passes the resolved paths to the generator in command-line form and caches the business
	 * objects it reports; any failure, checked or not, is rethrown as BaseException.
	 */
	private void initializeGeneratorConfiguration() throws BaseException {
		if (WBIAdapterLogFacility.trace)
			WBIAdapterLogFacility.TrcEntry();

		try {
			ArrayList argList = new ArrayList();
			generatorConfiguration = new GeneratorConfiguration();

			argList.add("-configFile");
			argList.add(configFilePath);

			argList.add("-schemaDir");
			argList.add(schemaDirPath);

			// toArray with an empty typed array allocates a String array of the list's size, here
			// four elements: -configFile, its path, -schemaDir, its path.
			String[] args = new String[] {};
			args = (String[]) argList.toArray(args);

			generatorConfiguration.initialize(args);

			supportedBOs = (HashMap) generatorConfiguration
					.getProperty("SupportedBOs");
		} catch (RuntimeException e) {
			throw BaseException.createException(e.getLocalizedMessage(), e);
		} catch (Exception e) {
			throw BaseException.createException(e.getLocalizedMessage(), e);
		} finally {
			if (WBIAdapterLogFacility.trace)
				WBIAdapterLogFacility.TrcExit();
		}
	}

	/**
	 * Stores the resolved path in configFilePath as a side effect, even when the check then fails,
	 * and throws INVALID_CONFIG_FILE when neither lookup finds the file.
	 */
	private void validateConfigFile(URI uri) throws BaseException {
		if (WBIAdapterLogFacility.trace)
			WBIAdapterLogFacility.TrcEntry();

		try {
			boolean exists = false;
			configFilePath = uri.toFileString();
			File file = new File(configFilePath);

			// If the string is not an existing filesystem path, it is treated as a workspace path
			// such as /Project/file.cfg and replaced by that resource's location on disk.
			if (!file.exists()) {
				configFilePath = ResourcesPlugin.getWorkspace().getRoot()
						.getFile(new Path(configFilePath)).getLocation()
						.toOSString();
				file = new File(configFilePath);
			}

			if (file.exists()) {
				exists = true;
			}

			if (!exists) {
				throw BaseException.createException(WBIAdapterDiscoveryAgentPlugin
						.getString("INVALID_CONFIG_FILE"), null);
			}
		} catch (RuntimeException e) {
			throw BaseException.createException(e.getLocalizedMessage(), e);
		} catch (Exception e) {
			throw BaseException.createException(e.getLocalizedMessage(), e);
		} finally {
			if (WBIAdapterLogFacility.trace)
				WBIAdapterLogFacility.TrcExit();
		}
	}

	/**
	 * Same two-step resolution as validateConfigFile, but for the schema directory, storing the
	 * result in schemaDirPath and throwing INVALID_SCHEMA_DIR when nothing exists at either
	 * location.
	 */
	private void validateSchemaDir(URI uri) throws BaseException {
		if (WBIAdapterLogFacility.trace)
			WBIAdapterLogFacility.TrcEntry();

		try {
			boolean exists = false;
			schemaDirPath = uri.toFileString();
			File file = new File(schemaDirPath);

			// A missing filesystem path is retried as a workspace-relative path and replaced by
			// its absolute on-disk location.
			if (!file.exists()) {
				schemaDirPath = ResourcesPlugin.getWorkspace().getRoot()
						.getFile(new Path(schemaDirPath)).getLocation()
						.toOSString();
				file = new File(schemaDirPath);
			}

			if (file.exists()) {
				exists = true;
			}

			if (!exists) {
				throw BaseException.createException(WBIAdapterDiscoveryAgentPlugin
						.getString("INVALID_SCHEMA_DIR"), null);
			}
		} catch (RuntimeException e) {
			throw BaseException.createException(e.getLocalizedMessage(), e);
		} catch (Exception e) {
			throw BaseException.createException(e.getLocalizedMessage(), e);
		} finally {
			if (WBIAdapterLogFacility.trace)
				WBIAdapterLogFacility.TrcExit();
		}
	}
}
