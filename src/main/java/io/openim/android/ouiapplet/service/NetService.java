package io.openim.android.ouiapplet.service;

import http.Body;
import http.Post;

import reactive.ApiObservable;

import httpbody.RequestBody;
import httpbody.ResponseBody;

/**
 * Applet backend calls; findApplet posts the given body to /applet/find.
 */
public interface NetService {
    @Post("/applet/find")
    ApiObservable<ResponseBody> findApplet(@Body RequestBody body);

}
