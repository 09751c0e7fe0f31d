package com.dalsaren.humanos.models.result;

/**
 * Response type of the vaccine record calls that nothing makes; no member is read.
 */
public class ResultVaccineDao {
}
