// Stands in for MobTools' SSLSocketFactoryEx: an httpclient SSL socket factory over the given trust store.
package com.mob.tools.network;

import org.apache.http.conn.ssl.SSLSocketFactory;

import java.security.KeyStore;

public class SSLSocketFactoryEx extends SSLSocketFactory {
    public SSLSocketFactoryEx(KeyStore truststore) throws Exception {
        super(truststore);
    }
}
