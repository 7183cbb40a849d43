-- Source of src/main/assets/databases/myttc_db, the prebuilt stop database that StopDatabase
-- copies from the assets (SQLiteAssetHelper). Route 501 of agency ttc, as the API server
-- stand-in (stubs/) serves it: its two directions, their stops and one path per direction.
-- Stop coordinates are microdegrees, path points degrees, as StopDatabase reads them.
-- Rebuild: rm -f src/main/assets/databases/myttc_db && sqlite3 src/main/assets/databases/myttc_db < src/main/assets-src/myttc_db.sql
PRAGMA page_size = 1024;
CREATE TABLE tbl_direction (route TEXT, towards TEXT);
CREATE TABLE tbl_stop (route TEXT, towards TEXT, stop_id TEXT, stop_code TEXT, title TEXT, lat INTEGER, lon INTEGER);
CREATE TABLE tbl_path (id INTEGER PRIMARY KEY, route TEXT);
CREATE TABLE tbl_point (Path INTEGER, lat REAL, lon REAL);
CREATE INDEX stop_route ON tbl_stop(route, towards);
CREATE INDEX point_path ON tbl_point(Path);

INSERT INTO tbl_direction VALUES
 ('501', 'East - 501 Harbourfront towards Eastgate Loop'),
 ('501', 'West - 501 Harbourfront towards Westgate Loop');

INSERT INTO tbl_stop VALUES
 ('501', 'East - 501 Harbourfront towards Eastgate Loop', '1001', '1001', 'Westgate Loop', 43650200, -79396000),
 ('501', 'East - 501 Harbourfront towards Eastgate Loop', '1002', '1002', 'Harbour St at Elm Ave', 43650200, -79388000),
 ('501', 'East - 501 Harbourfront towards Eastgate Loop', '1003', '1003', 'Harbour St at Central Ave', 43650200, -79380000),
 ('501', 'East - 501 Harbourfront towards Eastgate Loop', '1004', '1004', 'Harbour St at Birch Ave', 43650200, -79372000),
 ('501', 'East - 501 Harbourfront towards Eastgate Loop', '1005', '1005', 'Eastgate Loop', 43650200, -79364000),
 ('501', 'West - 501 Harbourfront towards Westgate Loop', '1006', '1006', 'Eastgate Loop', 43649800, -79364000),
 ('501', 'West - 501 Harbourfront towards Westgate Loop', '1007', '1007', 'Harbour St at Birch Ave', 43649800, -79372000),
 ('501', 'West - 501 Harbourfront towards Westgate Loop', '1008', '1008', 'Harbour St at Central Ave', 43649800, -79380000),
 ('501', 'West - 501 Harbourfront towards Westgate Loop', '1009', '1009', 'Harbour St at Elm Ave', 43649800, -79388000),
 ('501', 'West - 501 Harbourfront towards Westgate Loop', '1010', '1010', 'Westgate Loop', 43649800, -79396000);

INSERT INTO tbl_path VALUES (1, '501'), (2, '501');

INSERT INTO tbl_point VALUES
 (1, 43.6502, -79.396), (1, 43.6502, -79.388), (1, 43.6502, -79.38),
 (1, 43.6503, -79.376), (1, 43.6502, -79.372), (1, 43.6502, -79.364),
 (2, 43.6498, -79.364), (2, 43.6498, -79.372), (2, 43.6497, -79.376),
 (2, 43.6498, -79.38), (2, 43.6498, -79.388), (2, 43.6498, -79.396);
