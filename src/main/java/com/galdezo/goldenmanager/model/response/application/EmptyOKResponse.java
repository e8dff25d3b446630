package com.galdezo.goldenmanager.model.response.application;

/**
 * Body of responses whose content is ignored.
 */
public class EmptyOKResponse {
}
