-- Sample MCR data for the tests of DataStore.MCR and for a run by hand; load it after mcr/schema.sql.
-- MCR_import takes BM-10000001 to BM-10000003. BM-10000004 belongs to a cost center that it does not take (XY/ABC1);
-- BM-10000005 to BM-10000007 are left out by the QMM filter criteria of the IPE tool project in mcr/qmm-rq1.json
-- (profit centers 1001, 1002, 1003; project id display name not Test Bench; states WORK, HOLD, PEND,
-- PRELIMINARY END, END).

DELETE FROM X_DWH_TAPS_TASKS;
DELETE FROM X_DWH_TAPS_PROJECTS;

INSERT INTO X_DWH_TAPS_PROJECTS (PROJECT_KEY_DISPLAY, PROJECT, P_ID, PROJECT_STATUS, RESPONSIBLE_EMP_DISPLAY_NAME,
        RESPONSIBLE_CC_NAME, PROFIT_CENTER, P_ID_DISPLAY_NAME) VALUES
    ('BM-10000001',     'Engine ECU MDG1 Gen4',     '700101', 'WORK', 'Mustermann Erika', 'PS-EC/ESW2', '1001', 'Engine Control'),
    ('BM-10000002_001', 'Vehicle Control Unit VCU2', '700102', 'HOLD', 'Mustermann Max',   'RBEI/ESD3',  '1002', 'Vehicle Control'),
    ('BM-10000003',     'Transmission Control TCU9', '700103', 'END',  'Meier Hans',       'RBVH/EPS1',  '1003', 'Transmission'),
    ('BM-10000004',     'Seat Module SM2',           '700104', 'WORK', 'Schmidt Jan',      'XY/ABC1',    '2001', 'Interior'),
    ('BM-10000005',     'Battery Management BMS3',   '700105', 'WORK', 'Weber Lena',       'PS-EC/ESW4', '9999', 'Battery'),
    ('BM-10000006',     'Engine ECU MDG1 Test Rig',  '700106', 'WORK', 'Fischer Tom',      'RBCD/ESW1',  '1001', 'Test Bench'),
    ('BM-10000007',     'Brake Control BCU1',        '700107', 'CANC', 'Wagner Eva',       'MS/ENG2',    '1002', 'Brakes');

INSERT INTO X_DWH_TAPS_TASKS VALUES
    ('900001', '800101', 'BM-10000001', 'Engine ECU MDG1 Gen4', '700101', 'MDG1 Gen4 master plan', 'Plan of the MDG1 Gen4 software',
     NULL, '51', '50', 'WPI-0001', 'Software', 'Y', '1', '11', '21', 'SW-QGC0 Concept release', 'MILESTONE',
     '2019-04-01 00:00:00', '2019-04-01 00:00:00', '2019-04-03 00:00:00', '2019-04-03 00:00:00', 100, 'A.1', 'RG-10'),
    ('900002', '800101', 'BM-10000001', 'Engine ECU MDG1 Gen4', '700101', 'MDG1 Gen4 master plan', 'Plan of the MDG1 Gen4 software',
     NULL, '51', '50', 'WPI-0001', 'Software', 'Y', '2', '12', '22', 'SW-QGP0 Product release', 'MILESTONE',
     '2021-06-30 00:00:00', '2021-06-30 00:00:00', NULL, NULL, 0, 'A.2', 'RG-10'),
    ('900003', '800101', 'BM-10000001', 'Engine ECU MDG1 Gen4', '700101', 'MDG1 Gen4 master plan', 'Plan of the MDG1 Gen4 software',
     '900001', '52', '50', 'WPI-0002', 'Software', 'Y', '3', '13', '23', 'Software development', 'TASK',
     '2019-04-02 00:00:00', '2021-06-29 00:00:00', '2019-04-03 00:00:00', NULL, 60, 'A.3', 'RG-10'),
    ('900010', '800102', 'BM-10000002_001', 'Vehicle Control Unit VCU2', '700102', 'VCU2 plan', NULL,
     NULL, '61', '60', 'WPI-0101', 'Software', 'Y', '1', '31', '41', 'SW-QGC0 Concept release', 'MILESTONE',
     '2017-09-15 00:00:00', '2017-09-15 00:00:00', '2017-09-20 00:00:00', '2017-09-20 00:00:00', 100, 'B.1', 'RG-20');
