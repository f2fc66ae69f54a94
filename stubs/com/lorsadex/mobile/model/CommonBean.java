package com.lorsadex.mobile.model;

/**
 * Part of the stand-in for the platform's SDK: a request's answer, with nothing the callers read.
 */
public class CommonBean {
}
