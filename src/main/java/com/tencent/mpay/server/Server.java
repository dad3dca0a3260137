/*
 * Declares an empty public class in the server package, with no fields or methods.
 */
package com.tencent.mpay.server;

public class Server {
}
