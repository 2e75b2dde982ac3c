package com.ibm.adapter.framework.persistence;

import com.ibm.adapter.framework.BaseException;
import com.ibm.propertygroup.IPropertyGroup;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.URI;

/**
 * 
 * A persistence agent stores objects from the registry.  This interface
 * defines the API's for
 * storing and persisting registry managed objects (e.g. build agents,
 * discovery agents, etc.).  Think of {@link IPersistenceAgent}'s as the
 * "Resource Manager" for a particular persistence store (Database, local
 * file store, filesystem for job spec, etc.).
 * 
 * Upon initialization, the Persistence Agent will reach out to the persistence
 * store and connect, as appropriate.
 * 
 */
public interface IPersistenceAgent {

    /**
     * This returns the name of the Persistence Agent, as defined in the
     * plugin.xml.
     * 
     * @return the name of the Persistence Agent, as defined in the plugin.xml
     * CONFIGURATION_EXTENSION_ELEMENT_ATTRIBUTE__QNAME attribute.
     */
    public QName getName();

    /**
     * To act more like a traditional java.lang.class, the {@link #newInstance()}
     * method is used to (essentially), create a new instance of the
     * persistence agent.
     * 
     * @return a new {@link IPersistenceAgent} instance.
     * 
     * @throws BaseException
     *             if the instance cannot be created, possibly because the
     *             persistence agent has already been used once and does not
     *             support re-use.
     **/
    IPersistenceAgent newInstance() throws BaseException;
    
    /** 
     * Resurrects lightweight session summary objects from the persistence
     * store.  These objects are not the session, but lightweight summaries
     * of the session, which contain information such as name, description,
     * and identifier.
     * 
     * @param persistableObjectIdentifier the identifer of the session's
     * summary object, retrieved from <code>query</code>.
     * @return an array of {@link ISessionSummary} objects that can be loaded in full
     * by executing {@link #load(ISessionSummary)} on a returned 
     * {@link ISessionSummary} object.
     */
    ISessionSummary[] resurrectSessionSummary( URI persistableObjectIdentifier )
        throws BaseException;
    
    /**
     * Loads the session described by the supplied
     * {@link ISessionSummary} object.
     * 
     * @param sessionToLoad the <code>ISessionSummary</code> object to
     * load.
     * @throws BaseException
     */
    void load( ISessionSummary sessionToLoad )
      throws BaseException;

    /**
     * Returns a list of results that possibly represent objects
     * that can be persisted to this persistence agent.  These objects
     * are returned as {@link ISessionSummary}
     * objects.  The search predicate of what is searched for is defined
     * by another {@link IPropertyGroup} retrieved from
     * {@link IPersistenceAgent#getQueryProperties()}.  If any query properties
     * are necessary, the Resource Manager UI will query
     * {@link IPersistenceAgent#getQueryProperties()} to 
     * fetch the set of properties that the query's results will be collected 
     * against, and it's up to that {@link IPropertyGroup} to define what's
     * available and how to visually render it.
     * 
     * @param queryProperties a {@link IPropertyGroup} that contains
     * properties about the {@link ISessionSummary} objects to look for.
     * @return an array of {@link ISessionSummary} objects that might
     * be full {@link ISession} objects, but may also be lightweight
     * objects that represent {@link ISession} objects.
     */
    ISessionSummary[] query( IPropertyGroup queryProperties )
      throws BaseException;
    
    /**
     * Returns the additional query properties needed to drive a new
     * {@link #query(IPropertyGroup)} api.  Each {@link IPropertyGroup}'s
     * properties make up the search criteria for {@link ISessionSummary}
     * objects.
     * 
     * 
     * This API returns a {@link IPropertyGroup} instead of an array of
     * {@link IPropertyGroup} objects for simplicity in displaying
     * the query properties to use.  If users of the Persistence Agent
     * need to display more complicated search criteria, then the 
     * {@link IPropertyGroup}'s progressive disclosure features should be
     * used to further dig into the query properties (to the 'n'th degree).
     * 
     * @return an {@link IPropertyGroup} that contains the nested properties
     * to use for a query.  
     */
    IPropertyGroup getQueryProperties();
    
    /**
     * This saves an {@link ISession} object to the persistence store
     * represented by this {@link IPersistenceAgent}.  An
     * {@link IPropertyGroup} is passed in as the saveProperties object.
     * This set of properties defines what additional properties -- if any -- need
     * to be defined to save the session.  If there are no
     * properties to define for fields like the target connection to save the
     * object, the Persistence Agent should save the session object immediately.
     * 
     * As another example, the saveProperties could contain properties like
     * a target location to save the file in (if the persistence manager
     * saves the file to the local file system), or target connection information
     * (if it saves to a database) or refid for an old version of the 
     * {@link ISession}
     * to overwrite.  For example, if a file is being saved to the local file system:
     * example.jobspec _could_ exist, and populating the <code>refid</code>
     * with <code>"C:\folder\example.jobspec"</code> could cause the {@link IPersistenceAgent} 
     * to look for a folder named <code>"C:\folder"</code> and overwrite the
     * "example.jobspec" object if it exists.
     * 
     * @param sessionToSave the {@link ISession} object to save.
     * @param saveProperties a {@link IPropertyGroup} that houses all of the
     * properties needed to save the {@link ISession} object.
     */
    void save( ISession sessionToSave, IPropertyGroup saveProperties )
      throws BaseException;
    
    /**
     * If the {@link ISession} object being saved has
     * already been (or is saved) to this 
     * persistence store, then this can be called with the
     * complete
     * {@link ISessionSummary} object from a previous
     * call to {@link #save(ISession, IPropertyGroup)} 
     * or retrieved from {@link #query(IPropertyGroup)}.
     * 
     * @param persistableObject the object to save.
     */
    void save( ISessionSummary persistableObject )
      throws BaseException;
    
    /**
     * Returns any additional save properties needed to save the session.
     * 
     * @return a {@link IPropertyGroup} that houses all of the
     * properties needed to resolve how to save a {@link ISession}.
     */   
    IPropertyGroup getSaveProperties();

    
    /**
     * This stops using the {@link IPersistenceAgent} and closes any open
     * connection to the persistence store; if this {@link IPersistenceAgent}
     * doesn't support re-use, no calls can be made to it.
     */
    void close()
      throws BaseException;
}
