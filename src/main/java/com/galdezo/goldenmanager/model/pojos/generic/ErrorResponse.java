package com.galdezo.goldenmanager.model.pojos.generic;

import java.util.List;

import lombok.Getter;

/**
 * Body of an API error response.
 */
@Getter
public class ErrorResponse {
    private List<GMError> errors;
}
