/*
 * Provides a fixed set of shared authentication-mode instances, each identified by its own
 * GuidGenerator built from a decoded string during static initialisation. Equality and hashing go
 * by that identifier, while toString compares by reference against the shared instances to pick a
 * name. The private constructor limits instances to these five shared ones. Four of them have
 * static getters, while the login instance is reachable only inside the class.
 */
package com.aspose.email;

import com.aspose.email.internal.core.GuidGenerator;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.conversion.TypeConverter;

@Deprecated
public final class ImapAuthentication {
	private ImapAuthentication(GuidGenerator vIdentifier) {
		// Field initialisers run before this body, so identifier already exists here even though
		// it is declared below; the argument's value is copied into it rather than kept.
		vIdentifier.copyTo(identifier);
	}

	private final GuidGenerator identifier = new GuidGenerator();

	@Override
	public boolean equals(Object obj) {
		ImapAuthentication authentication = TypeConverter.tryCast(obj,
				ImapAuthentication.class);
		// A null result from tryCast counts as not equal instead of throwing.
		if (authentication == null) {
			return false;
		}

		return GuidGenerator.areEqual(identifier, authentication.identifier);
	}

	@Override
	public int hashCode() {
		return identifier.hashCode();
	}

	@Override
	public String toString() {
		// Matching is by reference, so only the shared instances get their own names; any other
		// instance falls through to the concatenation at the end.
		if (this == cramMD5Authentication) {
			return StringDecoder.decode(new byte[] {});
		} else if (this == digestMD5Authentication) {
			return StringDecoder.decode(new byte[] {});
		} else if (this == plainTextAuthentication) {
			return StringDecoder.decode(new byte[] {});
		} else if (this == plainTextLogin) {
			return StringDecoder.decode(new byte[] {});
		} else if (this == loginAuthentication) {
			return StringDecoder.decode(new byte[] {});
		} else {
			return StringFormatter.concatObjects(new Object[] {});
		}
	}

	public static ImapAuthentication getCramMD5Authentication() {
		return cramMD5Authentication;
	}

	public static ImapAuthentication getDigestMD5Authentication() {
		return digestMD5Authentication;
	}

	public static ImapAuthentication getPlainTextAuthentication() {
		return plainTextAuthentication;
	}

	public static ImapAuthentication getPlainTextLogin() {
		return plainTextLogin;
	}

	/**
	 * Static field initialisers and the static block run in textual order, so every shared
	 * instance exists once class initialisation finishes.
	 */
	private static ImapAuthentication plainTextAuthentication = new ImapAuthentication(
			new GuidGenerator(StringDecoder.decode(new byte[] {})));
	private static ImapAuthentication loginAuthentication;
	private static ImapAuthentication plainTextLogin = new ImapAuthentication(
			new GuidGenerator(StringDecoder.decode(new byte[] {})));
	private static ImapAuthentication digestMD5Authentication;
	private static ImapAuthentication cramMD5Authentication = new ImapAuthentication(
			new GuidGenerator(StringDecoder.decode(new byte[] {})));

	static {
		digestMD5Authentication = new ImapAuthentication(
				new GuidGenerator(StringDecoder.decode(new byte[] {})));
		loginAuthentication = new ImapAuthentication(
				new GuidGenerator(StringDecoder.decode(new byte[] {})));
	}
}
