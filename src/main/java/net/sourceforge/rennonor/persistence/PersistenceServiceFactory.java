package net.sourceforge.rennonor.persistence;

/**
 * This factory instantiate one of the IPersistenceService available to actually use from within Crudo.
 * By default an instance of J2EEPersistenceServiceLocator is returned. It's most general approach 
 * but one could want to omit being on the J2EE spectrum and in general it's better to write down
 * an EntityManager and set on the object to perform properly injection.   
 *
 */
public class PersistenceServiceFactory {

	private static IPersistenceServiceLocator serviceLocator;
	
	public static synchronized IPersistenceServiceLocator createDefaultPersistenceSevice() {
		// The first call creates the locator; every later call returns that same instance, so all
		// callers share one service.
		if (serviceLocator==null){
			serviceLocator=new J2EEPersistenceServiceLocator();
		}
		return serviceLocator;
	}

}
