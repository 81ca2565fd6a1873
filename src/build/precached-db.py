#!/usr/bin/env python3
"""Writes the precached database that the app ships in its assets (DBFlow copies it on first open):
every table of DbFlowPrecachedDatabase, as its `_Table` classes create them, filled from the stand-in
server's seed (stubs/server/data.json) in the columns' stored forms (booleans as 0/1, enums by name,
points, lists and steps as the plain Gson JSON of their classes, as GsonConverter stores them).

usage, from the project's root: precached-db.py SEED OUTPUT"""
import json, os, re, sqlite3, sys, unicodedata

JAVA = 'src/main/java/'
DATABASE = JAVA + 'com/raizlabs/android/dbflow/config/DbFlowPrecachedDatabaseDbFlowPrecachedDatabase_Database.java'

def tables():
    """The version and the creation query of each table of the database, from the Java sources."""
    source = open(DATABASE, encoding='utf-8').read()
    version = int(re.search(r'getDatabaseVersion\(\) \{.*?return (\d+);', source, re.S).group(1))
    queries = []
    for name in re.findall(r'addModelAdapter\(new (\w+)\(', source):
        path = JAVA + re.search(r'import ([\w.]+\.%s);' % name, source).group(1).replace('.', '/') + '.java'
        body = re.search(r'getCreationQuery\(\) \{\s*return (.*?);', open(path, encoding='utf-8').read(), re.S).group(1)
        queries.append(''.join(re.findall(r'"((?:[^"\\]|\\.)*)"', body)))
    return version, queries

def sanitize(text):
    return None if text is None else ''.join(
        c for c in unicodedata.normalize('NFD', text) if not unicodedata.category(c).startswith('M')).lower()

def camel(key):
    return re.sub(r'_(\w)', lambda m: m.group(1).upper(), key)

def stored(value):
    """A seed value in its stored form: GeoJSON as GeoPoint / GeoMultiLineString, objects by field."""
    if isinstance(value, dict) and value.get('type') == 'Point':
        return {'latitude': value['coordinates'][1], 'longitude': value['coordinates'][0], 'altitude': 0.0}
    if isinstance(value, dict) and value.get('type') == 'MultiLineString':
        return [[stored({'type': 'Point', 'coordinates': p}) for p in line] for line in value['coordinates']]
    if isinstance(value, dict):
        return {camel(k): stored(v) for k, v in value.items()}
    if isinstance(value, list):
        return [stored(v) for v in value]
    return value

def column(value):
    value = stored(value)
    if isinstance(value, (dict, list)):
        return json.dumps(value, ensure_ascii=False)
    return int(value) if isinstance(value, bool) else value

def rows(seed):
    """Each table's rows, keyed by column or by the seed's snake_case name of it."""
    availability = {a['id']: a for a in seed.get('bss_availabilities', [])}
    stations = [dict(s, **availability.get(s['id'], {}), providerId=s.get('provider'), label_sanitized=sanitize(s.get('label')))
                for s in seed.get('bss_stations', [])]
    pois = [dict(p, title_sanitized=sanitize(p.get('title'))) for p in seed.get('pois', [])]
    rides = [dict(r, title_sanitized=sanitize(r.get('title'))) for r in seed.get('rides', [])]
    for ride in rides:
        for end in ('a', 'b', 'center'):
            point = ride.get('geo_point_' + end)
            if point:
                ride['longitude_' + end], ride['latitude_' + end] = point['coordinates']
    sets = [dict(s, ridesId=[c['ride_id'] for c in s.get('rides', [])]) for s in seed.get('ride_sets', [])]
    # The rides' routes, as SavedItineraryPayload keeps a route with its server JSON.
    routes = [dict(r, start=r['waypoints'][0], end=r['waypoints'][-1], distance=r['distances']['total'],
                   computedRoutedId=r.get('computedRouteId'), itinerary_json=json.dumps(r, ensure_ascii=False))
              for r in seed.get('saved_routes', []) if r.get('type') == 'RIDE']
    return {
        'BikeStationProvider': seed.get('bss_providers', []),
        'BikeStation': stations,
        'GeoAgglo': seed.get('geoagglos', []),
        'BikeParking': seed.get('parkings', []),
        'PoiCategory': seed.get('poi_categories', []),
        'PoiLabel': seed.get('poi_labels', []),
        'Poi': pois,
        'ReportType': seed.get('report_types', []),
        'ReportSource': seed.get('report_sources', []),
        'PoiCategoryComposition': [{'poiId': p['id'], 'poiCategoryId': c} for p in pois for c in p.get('categories') or []],
        'RideTheme': seed.get('ride_themes', []),
        'Ride': rides,
        'RideSet': sets,
        'SavedItinerary': routes,
        'RideSetComposition': [dict(c, rideSetId=s['id']) for s in sets for c in s.get('rides', [])],
    }

def main(seed_path, output):
    version, queries = tables()
    seed = json.load(open(seed_path, encoding='utf-8'))
    if os.path.exists(output):
        os.remove(output)
    os.makedirs(os.path.dirname(output), exist_ok=True)
    db = sqlite3.connect(output)
    content = rows(seed)
    for query in queries:
        db.execute(query)
        table = re.search(r'EXISTS `(\w+)`', query).group(1)
        columns = re.findall(r'`(\w+)` [A-Z]+', query)
        for item in content.get(table, []):
            values = [column(item.get(c, item.get(re.sub(r'([A-Z])', r'_\1', c).lower()))) for c in columns]
            db.execute('INSERT INTO `%s`(%s) VALUES (%s)' % (table, ', '.join('`%s`' % c for c in columns),
                                                          ', '.join('?' * len(columns))), values)
    db.execute('PRAGMA user_version = %d' % version)
    db.commit()
    db.close()

if __name__ == '__main__':
    main(*sys.argv[1:])
