/*
 * Stand-in for NoHttp: the HTTP method of a request. The app sends only GET and POST.
 */
package com.yanzhenjie.nohttp;

public enum RequestMethod {
    GET,
    POST
}
