package example;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.enterprise.context.ApplicationScoped;
import javax.security.enterprise.authentication.mechanism.http.BasicAuthenticationMechanismDefinition;
import javax.security.enterprise.credential.UsernamePasswordCredential;
import javax.security.enterprise.identitystore.CredentialValidationResult;
import javax.security.enterprise.identitystore.IdentityStore;

/**
 * Sign-in stand-in for the example: BASIC sign-in checked against a fixed list of example users,
 * ana and luis, each with their name as password. A real application uses its own identity store.
 */
@BasicAuthenticationMechanismDefinition(realmName = "example")
@ApplicationScoped
public class ExampleIdentityStore implements IdentityStore {

	private static final Map<String, String> USERS = new HashMap<String, String>();
	static {
		USERS.put("ana", "ana");
		USERS.put("luis", "luis");
	}

	public CredentialValidationResult validate(UsernamePasswordCredential credential) {
		String password = USERS.get(credential.getCaller());
		if (password == null || !credential.compareTo(credential.getCaller(), password)) {
			return CredentialValidationResult.INVALID_RESULT;
		}
		return new CredentialValidationResult(credential.getCaller(), Collections.singleton("user"));
	}
}
