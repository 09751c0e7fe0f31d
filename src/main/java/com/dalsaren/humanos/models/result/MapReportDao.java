package com.dalsaren.humanos.models.result;

/**
 * Response type of ApiService.getLastLocationByDate, which nothing calls; no member is read.
 */
public class MapReportDao {
}
