package com.ibm.adapter.j2ca.spi.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.wst.server.core.IRuntime;
import org.eclipse.wst.server.core.IRuntimeType;
import org.eclipse.wst.server.core.ServerCore;
import org.osgi.framework.Bundle;

public class WASRuntimeLocator {
    public static final byte UNKNOWN_RUNTIME_LOCATOR_TYPE = 0;

    public static final byte BASE_STUB = 1;

    public static final byte BASE_V7 = 35;

    public static final byte BI_V75 = 36;

    public static final byte BASE_V7_STUB = 37;

    public static final byte BI_V75_STUB = 38;

    public static final byte BASE_V8 = 39;

    public static final byte BI_V8 = 40;

    public static final byte BASE_V8_STUB = 41;

    public static final byte BI_V8_STUB = 42;

    public static final byte BASE_V85 = 43;

    public static final byte BI_V85 = 44;

    public static final byte BASE_V85_STUB = 45;

    public static final byte BI_V85_STUB = 46;

    /**
     * RUNTIME_COUNT is 47, so getInstalledRuntimes probes every type from 0 to 46.
     */
    private static final byte RUNTIME_COUNT = 47;

    /**
     * Indexed directly by the locator type byte, so entry n must be the directory name for type n
     * and the array must stay at least as long as the highest type plus one (47). Types 2 to 34
     * map to empty names.
     */
    private static final String paths[] = { "UNKNOWN", "base_stub", "", "", "", "", "", // 2-6
            "", "", "", "", "", // 7-11
            "", "", "", "", "", // 12-16
            "", "", "", "", "", // 17-21
            "", "", "", "", "", // 22-26
            "", "", "", "", "", // 27-31
            "", "", "", "base_v7", "bi_v75", // 32-36
            "base_v7_stub", "bi_v75_stub", "base_v8", "bi_v8", "base_v8_stub", // 37-41
            "bi_v8_stub", "base_v85", "bi_v85","base_v85_stub","bi_v85_stub"}; // 42-46

    private static Properties runtimeVerifyProps = null;
    
    /**
     * Keyed by the directory name from paths, not by the type byte. Entries are never removed, so
     * a location found once is returned for the rest of the session even if the directory later
     * disappears.
     */
    private static Hashtable<String, IPath> runtimeLocationCache = new Hashtable<String, IPath>();

    /**
     * <code>convertToGenericRuntimeType</code>
     * 
     * This helper method allows you to easily do a conversion from one of the defined runtime locator constants
     * to a generic runtime type ID.  For example, BASE_V7 would result in com.ibm.ws.ast.st.runtime.v70 being returned.
     * 
     * @param runtime_locator_type a byte with a runtime locator type constant
     * @return a String with a generic runtime type ID corresponding to the specified runtime.  null will be returned if the 
     * passed across type can't be converted to a generic runtime ID (for example, BI_V75 can't be converted)
     */
    private static String convertToGenericRuntimeType(byte runtime_locator_type) {
        // Only the three base, non-stub types have a generic ID; BI types and all stub types fall
        // to the final null.
        switch (runtime_locator_type) {
            case BASE_V7: {
    	    	return "com.ibm.ws.ast.st.runtime.v70"; //$NON-NLS-1$
            }
            case BASE_V8: {
                return "com.ibm.ws.ast.st.runtime.v80"; //$NON-NLS-1$
            }
            case BASE_V85: {
                return "com.ibm.ws.ast.st.runtime.v85"; //$NON-NLS-1$
            }
            case UNKNOWN_RUNTIME_LOCATOR_TYPE: {
                return null;
            }
        }
        
        return null;
    }
    
    /**
     * <code>convertGenericToLocatorRuntimeType</code>
     * 
     * This helper method allows you to easily go from a generic core framework runtime to the 
     * locator constant.  For example, if you pass in a runtime with runtime type of com.ibm.ws.ast.st.runtime.v70
     * and isStub() returns false, you'll get BASE_V7 back.
     * 
     * @param runtime an IRuntime representing a generic runtime
     * @return a byte representing the runtime locator constant
     */
    public static byte convertGenericToLocatorRuntimeType(IRuntime runtime) {
        if (runtime == null) {
            return UNKNOWN_RUNTIME_LOCATOR_TYPE;
        }
        
        // getRuntimeType() is dereferenced before any null check on it, so a runtime without a
        // type throws here rather than returning UNKNOWN.
        String curRuntimeType = runtime.getRuntimeType().getId();
        boolean curIsStub = runtime.isStub();
        
        if (curRuntimeType == null) {
            return UNKNOWN_RUNTIME_LOCATOR_TYPE;
        }
        else if (curRuntimeType.equals("com.ibm.ws.ast.st.runtime.v70")) { //$NON-NLS-1$
        	return curIsStub ? BASE_V7_STUB : BASE_V7;
        }
        else if (curRuntimeType.equals("com.ibm.ws.ast.st.runtime.v80")) { //$NON-NLS-1$
        	return curIsStub ? BASE_V8_STUB : BASE_V8;
        }
        else if (curRuntimeType.equals("com.ibm.ws.ast.st.runtime.v85")) { //$NON-NLS-1$
        	return curIsStub ? BASE_V85_STUB : BASE_V85;
        }
        
        return UNKNOWN_RUNTIME_LOCATOR_TYPE;
    }

    /**
     * <code>getCompatibleRuntimeLocation</code>
     * 
     * This method is used in order to find a compatible WebSphere installation in the installed set of runtimes.
     * For a stub type (BASE_V7_STUB, BASE_V8_STUB, BASE_V85_STUB) the matching base runtime is preferred, then the
     * stub runtime itself.  For other types the passed type and the types above it are tried in order, until the
     * next BI type (BI_V75, BI_V8 or BI_V85) has been tried.
     * 
     * @param type a byte representing a type of websphere installation.  See BASE_V7, BI_V75, etc for valid values
     * @return an IPath corresponding to the location of one of the compatible runtimes installed.  null is returned if there aren't any.
     */
    public static IPath getCompatibleRuntimeLocation(byte type) {
    	return getCompatibleRuntimeLocation(type, false);
    }

    /**
     * <code>getCompatibleRuntimeLocation</code>
     * 
     * This method is used in order to find a compatible WebSphere installation in the installed set of runtimes.
     * For a stub type (BASE_V7_STUB, BASE_V8_STUB, BASE_V85_STUB) the matching base runtime is preferred, then the
     * stub runtime itself.  For other types the passed type and the types above it are tried in order, until the
     * next BI type (BI_V75, BI_V8 or BI_V85) has been tried.
     * 
     * If you pass in true for the second argument, then only installed stack product runtimes are considered: a stub
     * type that yields nothing falls through to the ordered search, which looks up stub locations without external
     * runtimes and stops once the next BI stub type (BI_V75_STUB, BI_V8_STUB or BI_V85_STUB) has been tried.
     * 
     * @param type a byte representing a type of websphere installation.  See BASE_V7, BI_V75, etc for valid values
     * @param isFindStackProductRuntime a boolean for whether to lookup only installed stack product runtimes
     * @return an IPath corresponding to the location of one of the compatible runtimes installed.  null is returned if there aren't any.
     */
    public static IPath getCompatibleRuntimeLocation(byte type, boolean isFindStackProductRuntime) {
    	// Stub types first try the matching base runtime, then the stub itself. In stack product
    	// mode a null result does not return but breaks into the ordered search below, starting
    	// from the same stub type.
    	switch (type) {
	    	case BASE_V7_STUB: {
	    		IPath pluginsPath = getRuntimeLocation(BASE_V7);
	    		
	    		if (pluginsPath == null) {
	    			/**
	    			 * If the base runtime is null, fall back to the BASE_V7_STUB runtime
	    			 */
	    			pluginsPath = getRuntimeLocation(BASE_V7_STUB);
	    		}
	    		if (!isFindStackProductRuntime || pluginsPath != null) {
	    			return pluginsPath;
	    		}
	    		break;
	    	}
	    	
	    	case BASE_V8_STUB: {
	    		IPath pluginsPath = getRuntimeLocation(BASE_V8);
	    		
	    		if (pluginsPath == null) {
	    			/**
	    			 * If the base 8 runtime is null, fall back to the BASE_V8_STUB runtime.
	    			 */
	    			pluginsPath = getRuntimeLocation(BASE_V8_STUB);
	    		}
	    		if (!isFindStackProductRuntime || pluginsPath != null) {
	    			return pluginsPath;
	    		}
	    		break;
	    	}
	    	
	    	case BASE_V85_STUB: {
	    		IPath pluginsPath = getRuntimeLocation(BASE_V85);
	    		
	    		if (pluginsPath == null) {
	    			/**
	    			 * If the base 8.5 runtime is null, fall back to the BASE_V85_STUB runtime.
	    			 */
	    			pluginsPath = getRuntimeLocation(BASE_V85_STUB);
	    		}
	    		if (!isFindStackProductRuntime || pluginsPath != null) {
	    			return pluginsPath;
	    		}
	    		break;
	    	}

    	}
    	
    	boolean keepTrying = true;
		
    	while (keepTrying) {			
			// Relies on the numeric layout of the constants: incrementing from BASE_V7 (35) tries
			// BI_V75 (36) and stops there; from BASE_V8 (39) it tries BI_V8 (40) and stops.
			IPath pluginsPath = isFindStackProductRuntime ? getRuntimeLocation(type, false, true) :  getRuntimeLocation(type);        
				if (pluginsPath != null) {
					return pluginsPath;
				}
				
				/** ---------------------------------------------------------------------------
				 * Stop once the last type of the current version has been tried: BI_V75,
				 * BI_V8 or BI_V85 for regular lookups (or BI_V85_STUB, the last type), their
				 * stub types for stack product lookups.
				 * ---------------------------------------------------------------------------
				 */
				if (!isFindStackProductRuntime && ((type == BI_V75) || 
													   (type == BI_V8) || 
													   (type == BI_V85) ||
													   (type == BI_V85_STUB))) {
					keepTrying = false;
				}	      
				else if (isFindStackProductRuntime && ((type == BI_V75_STUB) ||
														 (type == BI_V8_STUB) || 
														 (type == BI_V85_STUB))) {
					keepTrying = false;
				}
				else {
					// The byte wraps from 127 to -128, which would then index paths with a
					// negative value and throw.
					type++;
				}
			
		}
		
		return null;
    }
    
    /**
     * <code>getInstalledRuntimes</code>
     * 
     * This method is used to return the set of runtime locator types represented by installed runtimes.  This
     * give you a fast way of determining what's on the system without having to string together a bunch of clunky
     * calls.
     * 
     * @return a byte[] corresponding to an array installed runtime types (could be all the types, base only, etc)
     */
    public static byte[] getInstalledRuntimes() {
    	    	
    	int count = 0;
    	// Sized to the number of probed types, which is also the largest possible count; the
    	// exact-length copy follows.
    	byte[] runtimeTemp = new byte[RUNTIME_COUNT];
    	
		// Each probe can hit the server registry, system properties and the file system, and
		// non-stub results are cached as a side effect.
		for (byte b = 0; b < RUNTIME_COUNT; b++) {
			if (getRuntimeLocation(b) != null) {
				runtimeTemp[count] = b;
				count++;
			}
		}

		byte[] runtimes = new byte[count];
		System.arraycopy(runtimeTemp, 0, runtimes, 0, count);
	    
	    return runtimes;
    }

    /**
     * <code>getIsRuntimeExists</code>
     * 
     * This method allows you to check if a path to a runtime has all the necessary top level
     * directories to constitute a valid runtime.  If you pass in a valid path to a WebSphere runtime
     * you'd get back true.  If it's not a runtime at all or has an error somewhere, you'll get false
     * 
     * @param path an IPath to a potential WebSphere runtime
     * @param type a type of runtime (BASE_V7, BI_V75, etc) to check against
     * @return a boolean representing whether or not the path contains a valid runtime that's consistent with the specified type
     */
    public static boolean getIsRuntimeExists(IPath path, byte type) {
    	return getIsRuntimeExists(path, type, false);
    }
       
    private static boolean getIsRuntimeExists(IPath path, byte type, boolean isFindSkeletonStub) {
		/**
		 * Check that the runtime path exists at all
		 */ 
		if (path != null && path.toFile().exists()) {
			boolean result = true;
			
			/**
			 * The runtime path is valid
			 * Iterate through each path element specified and
			 * verify that the path exists
			 */
			for (Iterator<String> i = getRuntimeVerifyList(paths[type]).iterator(); result && i.hasNext();) {
				String curVerifyPath = (String) i.next();
				
				if (!path.append(curVerifyPath).toFile().exists()) {
					result = false;
				}
			}
			
			// The skeleton check replaces the full check only after it failed, and a single
			// missing skeleton entry still fails.
			if (!result && isFindSkeletonStub) {
				result = true;
				
				for (Iterator<String> i = getRuntimeVerifyList(paths[type] + "_skeleton").iterator(); result && i.hasNext();) { //$NON-NLS-1$
					String curVerifyPath = (String) i.next();
					
					if (!path.append(curVerifyPath).toFile().exists()) {
						result = false;
					}
				}
			}
			
			return result;
		}

		return false;    	
    }
    
    /**
     * <code>getRuntimeLocation</code>
     * 
     * This method allows you to get back the location of the WebSphere runtime corresponding 
     * to the version and type specified (BASE_V7, BI_V75_STUB), considering external runtimes as well.
     * You'd want a location if you need the real runtime bits.
     * 
     * @param type a byte representing the type of runtime (BASE_V7, BI_V75, etc)
     * @return an IPath representing the runtime corresponding to the type passed in.  null is returned if there 
     * is no such runtime installed.
     */
    public static IPath getRuntimeLocation(byte type) {
    	return getRuntimeLocation(type, true); 
    }
    
	/**
	 * <code>getRuntimes</code>
	 * 
	 * This method allows you to get a List of runtimes, given a runtime type
	 * 
	 * @param type the runtime type to match
	 * @return List of the registered runtimes of the given type; empty if there are none.
	 */
	protected static List<IRuntime> getRuntimes(IRuntimeType type)
	{
		List<IRuntime> l = new ArrayList<IRuntime>();
		IRuntime[] runtimes = ServerCore.getRuntimes();
		if (runtimes != null)
		{
			for (int i=0, size = runtimes.length; i<size; i++)
			{
				IRuntime runtime = runtimes[i];
				if (runtime.getRuntimeType() != null)
				{
					if (runtime.getRuntimeType().equals(type))
						l.add(runtime);
				}
			}
		}
		return l;
	}
	
    /**
     * <code>getRuntimeLocation</code>
     * 
     * This method allows you to get back the location of the WebSphere runtime corresponding 
     * to the version and type specified (BASE_V7, BI_V75_STUB)
     * You'd want a location if you need the real runtime bits.
     * 
     * @param type a byte representing the type of runtime (BASE_V7, BI_V75, etc)
     * @param includeExternalRT a boolean representing whether or not to consider external runtimes (which can be configured via wsadmin, etc)
     * @return an IPath representing the runtime corresponding to the type passed in.  null is returned if there 
     * is no such runtime installed.
     */
    public static IPath getRuntimeLocation(byte type, boolean includeExternalRT) {
    	return getRuntimeLocation(type, includeExternalRT, false);
    }

	public static IPath getRuntimeStubLocation(byte type, boolean isFindSkeletonStub) {
		return getRuntimeLocation(type, true, true, isFindSkeletonStub);
	}

    
	public static IPath getRuntimeStubLocation(byte type) {
		return getRuntimeStubLocation(type,false);
	}
	
    /**
     * <code>getRuntimeLocation</code>
     * 
     * This method allows you to get back the location of the WebSphere runtime corresponding 
     * to the version and type specified (BASE_V7, BI_V75_STUB)
     * You'd want a location if you need the real runtime bits.
     * 
     * @param type a byte representing the type of runtime (BASE_V7, BI_V75, etc)
     * @param considerExternalRT a boolean representing whether or not to consider external runtimes (which can be configured via wsadmin, etc)
     * @param isForStubRT a boolean representing whether or not the lookup is for a stub runtime
     * @return an IPath representing the runtime corresponding to the type passed in.  null is returned if there
     * is no such runtime installed.
     */
    private static IPath getRuntimeLocation(byte type, boolean considerExternalRT, boolean isForStubRT) {
    	return getRuntimeLocation(type, considerExternalRT, isForStubRT, false);
    }
    
	/**
	 * This is the main method that implements all of the location logic above.
	 * 
	 * @param type a byte representing the type of runtime (BASE_V7, BI_V75, etc)
	 * @param considerExternalRT a boolean representing whether to consider external runtimes in the server framework's registry
	 * @param isForStubRT a boolean representing whether or not the runtime we'll ultimately create is a server stub or not
	 * @param isFindSkeletonStub a boolean representing whether or not we'll allow the fall back of retrieving a skeleton stub
	 * @return an IPath representing the runtime location, or null if none is found
	 */
	private static IPath getRuntimeLocation(byte type, boolean considerExternalRT, boolean isForStubRT, boolean isFindSkeletonStub) {
		/**
		 * First step is to do a quick cache lookup.
		 * Stub lookups are neither read from nor written to the cache.
		 */ 
		if( !isForStubRT ){
			// A cache hit skips the registry and the file system entirely, so the
			// considerExternalRT and isFindSkeletonStub arguments of later calls have no effect
			// for a cached type.
			IPath rtPath = runtimeLocationCache.get(paths[type]);
			if( rtPath != null ){
				return rtPath;
			}
		}
		/**
		 * Next step is we need to use the Server Framework's registry to see if they
		 * installed product exists there. 
		 */ 
		if (isServerCorePluginInitialized()) {
			String curRuntimeId = convertToGenericRuntimeType(type);
	
			if (curRuntimeId != null) {		
				try {
					IRuntimeType runtimeType = ServerCore.findRuntimeType(curRuntimeId);
					if (runtimeType != null) {
						List<IRuntime> runtimes = getRuntimes(runtimeType);
						if (runtimes != null) {
							for (Iterator<IRuntime> i = runtimes.iterator(); i.hasNext();) {
								IRuntime curRuntime = i.next();
			
								// Without external runtimes only IDs starting with "was." qualify.
								// Stub runtimes are always skipped here, even when isForStubRT is
								// set.
								if ((considerExternalRT || curRuntime.getId().startsWith("was.")) && !curRuntime.isStub()) {  //$NON-NLS-1$
									IPath curRuntimeLocation = curRuntime.getLocation();
									// Verify that the runtime location actually exists
									// before saying it's valid
									if (getIsRuntimeExists(curRuntimeLocation, type, isFindSkeletonStub)) {
										// Only cache this if its not a stub...
										if( !isForStubRT ){
											runtimeLocationCache.put(paths[type], curRuntimeLocation);
										}
										return curRuntimeLocation;
									}
								}
							}
						}
					}
				} catch (Throwable t) {
					// We can't blow up if this doesn't work.  We'll just degrade
					// to using was.runtime or wrd.runtime
				}
			}	
		}
		
		/**
		 * Final step is to use the properties for this runtime locator, and finally
		 * consider WRD installations as the last option
		 */ 
			
		try{
			/**
			 * Runtimes that can't be looked up in the server registry may still be
			 * found through the was.runtime system property.
			 */
			
            String wasInstallDir = System.getProperty("was.runtime");

            if (wasInstallDir != null) {
                // was.runtime is treated as a parent directory holding one subdirectory per type
                // name.
                IPath curRuntimePath = new Path(wasInstallDir).append(paths[type]);

                // Check that the installation has all the right dirs/jars
                if (getIsRuntimeExists(curRuntimePath, type, isFindSkeletonStub)) {
                    if( !isForStubRT ){
                        runtimeLocationCache.put(paths[type], curRuntimePath);
                    }
                    return curRuntimePath;
                }
            }
            
            
            // Final option is to use the wrd.runtime
            URL installURL;
            URL realURL;
            IPath pluginPath;
            IPath rootPath;
            
            Bundle bundle = Platform.getBundle("com.ibm.ws.ast.st.core"); //$NON-NLS-1$
            
            if (bundle == null) {
                return null;
            }

            // Resolve the URL to the plugin's install location
            installURL = bundle.getEntry("/"); //$NON-NLS-1$
            realURL = FileLocator.resolve(installURL);
            pluginPath = new Path(new File(realURL.getFile()).getAbsolutePath());
            // Takes the third ancestor of the com.ibm.ws.ast.st.core install directory as the root
            // under which a runtimes directory is searched.
            rootPath = pluginPath.removeLastSegments(3);

            wasInstallDir = System.getProperty("wrd.runtime"); //$NON-NLS-1$

            // Can we use the wrd.runtime property?
            if (wasInstallDir != null) {
            	// Unlike was.runtime, wrd.runtime is the runtime directory itself, with no type
            	// name appended.
            	IPath curRuntimePath = new Path(wasInstallDir);

                // Check that the installation has all the right dirs/jars
                // WRD installations are always BASE_V7, BASE_V8 or BASE_V85
                if (((type == BASE_V7) || (type == BASE_V8)|| (type == BASE_V85))
                         && getIsRuntimeExists( curRuntimePath, type, isFindSkeletonStub)) {
                    // Only cache this if its not a stub...
                    if( !isForStubRT ){
                        runtimeLocationCache.put(paths[type], curRuntimePath);
                    }
                    return curRuntimePath;
                }
            }	
            
            if( rootPath==null) return null;

            IPath curRuntimePath = rootPath.append("runtimes").append(paths[type]); //$NON-NLS-1$

            if (getIsRuntimeExists( curRuntimePath, type, isFindSkeletonStub)) {
                if( !isForStubRT ){
                    runtimeLocationCache.put(paths[type], curRuntimePath);
                }
                return curRuntimePath;
            } else {
                // try the runtimes directory one level further up
                if (rootPath.segmentCount() > 1) {
                    curRuntimePath = rootPath.removeLastSegments(1).append("runtimes")
                        .append(paths[type]); //$NON-NLS-1$

                    if (getIsRuntimeExists( curRuntimePath, type, isFindSkeletonStub)) {
                        if( !isForStubRT ){
                            runtimeLocationCache.put(paths[type], curRuntimePath);
                        }
                        return curRuntimePath;
                    } else {
                        // could not find wrd runtime
                        return null;
                    }
                } else {
                    return null;
                }
            }       
		}catch(Exception e){
			// the plugin location could not be resolved
			return null;
		}
	}
	
    
    /**
     * <code>getRuntimeLocatorPluginLocation</code>
     * 
     * This method allows you to get back the physical location of the com.ibm.ws.ast.st.core 
     * plugin location on the filesystem.  In an RSA environment with the plugin installed, you'd get 
     * back a file system path such as: C:\Program Files\Rational\ssad\SDP70\SDP70\runtimes\plugins\com.ibm.ws.ast.st.core\
     * 
     * @return a String representing the file system location of com.ibm.ws.ast.st.core
     */
    public static String getRuntimeLocatorPluginLocation() {
        URL installURL;
        URL realURL;
        String installLocation;

        // Resolve the URL to the plugin's install location
        Bundle bundle = Platform.getBundle("com.ibm.ws.ast.st.core"); //$NON-NLS-1$

        if (bundle == null) {
            return null;
        }

        installURL = bundle.getEntry("/"); //$NON-NLS-1$

        installLocation = null;

        try {
        	realURL = FileLocator.resolve(installURL);
        	installLocation = realURL.getFile();
            
            // Strip the leading slash from paths such as /C:/<install-directory>
            if (installLocation != null && installLocation.startsWith("/") //$NON-NLS-1$
                    && installLocation.indexOf(":") > 0) { //$NON-NLS-1$
                installLocation = installLocation.substring(1);

                if (!installLocation.endsWith("/")) { //$NON-NLS-1$
                    installLocation = installLocation + "/"; //$NON-NLS-1$
                }
            }
            
        } catch (IOException e) {
        }

        return installLocation;
    }

    /**
     * Returns the paths listed for the given runtime in runtimeCheck.properties.
     * 
     * @param runtimeType the runtime directory name used as the property key
     * @return the list of paths that have to exist for the runtime; empty if there are none
     */
    private static List getRuntimeVerifyList(String runtimeType) {
        List runtimeVerifyList = new ArrayList();

        if (runtimeVerifyProps == null) {
            runtimeVerifyProps = new Properties();

            String pluginLocation = getRuntimeLocatorPluginLocation();
            FileInputStream propFile = null;
            
            if (pluginLocation != null) {
                try {
                    propFile = new FileInputStream(pluginLocation + "runtimeCheck.properties"); //$NON-NLS-1$
                    runtimeVerifyProps.load(propFile);
                } catch (IOException e) {
                } finally {
                    if (propFile != null) {
                        try {
                            propFile.close();
                        } catch (IOException e) {
                        }
                    }
                }
            }
        }

        String verifyString = (String) runtimeVerifyProps.get(runtimeType);

        if (verifyString != null) {
            // Values are comma separated and each entry is trimmed, so "lib, bin" yields "lib" and
            // "bin".
            StringTokenizer verifyTokens = new StringTokenizer(verifyString, ","); //$NON-NLS-1$

            while (verifyTokens.hasMoreElements()) {
                runtimeVerifyList.add(((String) verifyTokens.nextElement()).trim());
            }
        }

        return runtimeVerifyList;
    }

	/**
	 * Maps a server type to the base stub type of its version. Types with no version of their own
	 * are decremented until one matches, so BI_V8_STUB (42) steps down to BASE_V8 (39) and gives
	 * BASE_V8_STUB. If nothing matches before 0, the original type is returned unchanged.
	 */
	public static byte getStubServerType(byte originalServerType) {
		byte newType = originalServerType;
		boolean searchForVersion = true;
		
		while (searchForVersion && (originalServerType >= 0) ) {
			switch (originalServerType) {
				case BI_V75:
				case BASE_V7_STUB:
				case BASE_V7: {
					searchForVersion = false;
					newType = BASE_V7_STUB;
					break;
				}
				case BI_V8:
				case BASE_V8_STUB:
				case BASE_V8: {
					searchForVersion = false;
					newType = BASE_V8_STUB;
					break;
				}
				case BI_V85:
				case BASE_V85_STUB:
				case BASE_V85: {
					searchForVersion = false;
					newType = BASE_V85_STUB;
					break;
				}
				case BI_V75_STUB:
				case BI_V8_STUB:
				case BI_V85_STUB:
				case UNKNOWN_RUNTIME_LOCATOR_TYPE:
				default: {
					originalServerType--;
					break;
				}
			}
		}

		return newType;
	}

    /**
     * @return whether the org.eclipse.wst.server.core bundle is active
     */
	private static boolean isServerCorePluginInitialized() {
        Bundle b = Platform.getBundle("org.eclipse.wst.server.core");  //$NON-NLS-1$
		// Only the ACTIVE state counts, so a resolved or starting bundle is treated as not
		// initialized.
		return b == null ? false : b.getState() == Bundle.ACTIVE;
	}

	}
