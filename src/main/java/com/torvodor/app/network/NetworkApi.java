/*
 * The single method's RequestResult carries either the server's Boolean answer or the failure.
 */
package com.torvodor.app.network;

import unnamed.RequestResult;

/** The account requests that the password reset dialog sends. */
public interface NetworkApi {
    RequestResult<Boolean> resetPassword(String email);
}
