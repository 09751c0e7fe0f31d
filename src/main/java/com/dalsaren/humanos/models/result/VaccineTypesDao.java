package com.dalsaren.humanos.models.result;

/**
 * Response type of ApiService.GetAllVaccineType, which nothing calls; no member is read.
 */
public class VaccineTypesDao {
}
